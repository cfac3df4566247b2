// Stand-in for the billing library's base future: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds a one-shot future state, moved only by compare-and-set: finish and SetFuture each replace
 * a specific expected state and then call complete, which wakes threads blocked in get and runs
 * the listeners queued by addListener, each through its own executor.
 */
public abstract class AbstractFuture implements InternalFutureFailureAccess {
    private static final AtomicReferenceFieldUpdater<AbstractFuture, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

    /** Compare-and-set of a future's state. */
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    /**
     * null while pending, a SetFuture while waiting on another future, then a value, Failure or
     * Cancellation.
     */
    public volatile Object value;

    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public static final class AtomicHelper {
        public boolean casValue(AbstractFuture future, Object expect, Object update) {
            return STATE.compareAndSet(future, expect, update);
        }
    }

    /** The state of a finished future, to be copied into another one. */
    public static Object getFutureValue(ListenableFuture future) {
        return ((AbstractFuture) future).value;
    }

    /** Completes the future: wakes its waiters and runs its listeners. */
    public static void complete(AbstractFuture future) {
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
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!isDone()) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    /** Fails the future with the throwable, if it is still pending. */
    public boolean setException(Throwable failure) {
        return finish(new Failure(failure));
    }

    @Override
    public boolean cancel(boolean interrupt) {
        return finish(new Cancellation(interrupt));
    }

    private boolean finish(Object state) {
        // Only a pending null state is replaced, so a future already waiting on another through
        // SetFuture can be neither failed nor cancelled here, unlike the library's future, whose
        // cancel then succeeds and also cancels the inner future.
        if (ATOMIC_HELPER.casValue(this, null, state)) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isDone() {
        Object state = value;
        return state != null && !(state instanceof SetFuture);
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (!isDone()) {
                wait();
            }
        }
        return getDoneValue();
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
        return getDoneValue();
    }

    private Object getDoneValue() throws ExecutionException {
        Object state = value;
        if (state instanceof Failure) {
            throw new ExecutionException(((Failure) state).exception);
        }
        if (state instanceof Cancellation) {
            throw new CancellationException();
        }
        return state;
    }
}
