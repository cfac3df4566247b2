// Stand-in for the billing library's base future: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class s1_2 implements p2_2 {
    private static final AtomicReferenceFieldUpdater<s1_2, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(s1_2.class, Object.class, "t");

    /** Compare-and-set of a future's state. */
    public static final Cas y = new Cas();

    /** null while pending, an m1_2 while waiting on another future, then a value, j1_2 or i1_2. */
    public volatile Object t;

    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public static final class Cas {
        public boolean S(s1_2 future, Object expect, Object update) {
            return STATE.compareAndSet(future, expect, update);
        }
    }

    /** The state of a finished future, to be copied into another one. */
    public static Object f(e2_2 future) {
        return ((s1_2) future).t;
    }

    /** Completes the future: wakes its waiters and runs its listeners. */
    public static void i(s1_2 future) {
        ArrayList<Runnable> done;
        synchronized (future) {
            future.notifyAll();
            done = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable listener : done) {
            listener.run();
        }
    }

    @Override
    public void b(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!isDone()) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    /** Fails the future with the throwable, if it is still pending. */
    public boolean e(Throwable failure) {
        return complete(new j1_2(failure));
    }

    @Override
    public boolean cancel(boolean interrupt) {
        return complete(new i1_2(interrupt));
    }

    private boolean complete(Object state) {
        if (y.S(this, null, state)) {
            i(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isDone() {
        Object state = t;
        return state != null && !(state instanceof m1_2);
    }

    @Override
    public boolean isCancelled() {
        return t instanceof i1_2;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (!isDone()) {
                wait();
            }
        }
        return value();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return value();
    }

    private Object value() throws ExecutionException {
        Object state = t;
        if (state instanceof j1_2) {
            throw new ExecutionException(((j1_2) state).a);
        }
        if (state instanceof i1_2) {
            throw new CancellationException();
        }
        return state;
    }
}
