/*
 * Runs one of many unrelated deferred actions, chosen by the integer type fixed at construction,
 * against the object in target, which each case casts to the class it expects. Several cases
 * repost this same instance to keep polling: the auto-scroll frame loop reposts on the next
 * animation frame, and the player poll reposts on a delay. The default case drains a TaskQueue and
 * then posts a type-18 runnable that wraps this instance, so the queue is told that processing
 * finished. Case 11 clears target on its first run, so any later run of that instance does
 * nothing.
 */
package app.dispatch;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.play_billing.AbstractFuture;
import com.google.android.gms.internal.play_billing.Cancellation;
import com.google.android.gms.internal.play_billing.DirectExecutor;
import com.google.android.gms.internal.play_billing.Failure;
import com.google.android.gms.internal.play_billing.ListenableFuture;
import com.google.android.gms.internal.play_billing.SetFuture;
import com.google.android.gms.internal.play_billing.TimeoutFuture;
import com.google.android.gms.internal.play_billing.TimeoutFutureException;

import app.billing.BillingClientImpl;
import app.billing.BillingResult;
import app.billing.BillingResponses;
import app.billing.CallbackHolder;

import app.tasks.DropdownView;
import app.tasks.MenuPresenter;

import measurement.AppLifecycleTask;
import measurement.AppLogger;
import measurement.AppMeasurementApp;
import measurement.BackgroundUploadTask;
import measurement.BackgroundUploader;
import measurement.BundleSnapshot;
import measurement.DataManager;
import measurement.Flags;
import measurement.MeasurementCore;
import measurement.MeasurementServiceConnection;
import measurement.Scheduler;
import measurement.TriggerSource;

import sync.SyncManager;

import drawable.AnimatedDrawable;

import scroll.AutoScroller;
import scroll.ScrollerState;

import wakelock.WakeLockRecord;

import rpc.RpcClient;

import jobs.TaskItem;
import jobs.TaskQueue;
import jobs.TaskSource;

import player.PlayerController;

import media.PlayerInstance;

import proxy.RemoteServiceProxy;

import dialogs.ActionModeHolder;
import dialogs.DialogController;
import dialogs.DismissListener;

import handlers.HandlerHolder;

import io.flutter.plugin.platform.OneTimeOnDrawListener;
import io.flutter.plugin.platform.ResizeFrameNotifier;

import java.io.IOException;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that dispatches to one of several task bodies; {@link #type} selects the body.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run and never changes, so a reposted instance always repeats the same
     * action; values 0 to 18 have their own cases and any other value goes to the default
     * queue-draining loop.
     */
    public final int type;

    /** Per-case payload. */
    public Object target;

    /**
     * type and target must match, because run casts target to the class its case expects; a
     * mismatched pair fails with ClassCastException when run is called, not here.
     */
    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            // Calls the host's base back-press handling but swallows two failures, matched only by
            // exact message: the state-saved IllegalStateException and a NullPointerException from
            // a missing fragment host handler. Any other exception of either type, or a message
            // that differs at all, is rethrown.
            case 0:
                try {
                    HostActivity.superOnBackPressed((HostActivity) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
            case 1: {
                // Restarts the drawable's animation and invalidates it so the next frame is drawn.
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                animatedDrawable.animate(true);
                animatedDrawable.invalidateSelf();
                return;
            }
            case 2: {
                DropdownView dropdownView = (DropdownView) this.target;
                // The stored hover runnable is cleared first, marking it consumed, before the
                // drawable state is refreshed.
                dropdownView.resolveHoverRunnable = null;
                dropdownView.drawableStateChanged();
                return;
            }
            case 3: {
                // Shows the overflow menu only when both the menu view and its presenter exist;
                // otherwise nothing happens.
                ActionMenuView actionMenuView = ((Toolbar) this.target).menuView;
                if (actionMenuView != null) {
                    MenuPresenter menuPresenter = actionMenuView.presenter;
                    if (menuPresenter != null) {
                        menuPresenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Runs one auto-scroll frame, and does nothing if the scroller is no longer
                // animating.
                if (!autoScroller.animating) {
                    return;
                }
                // On the first frame after a reset, startTime and deltaTime are set to now and
                // stopTime to -1, so the check below treats the ramp as still running.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    ScrollerState scrollerState = autoScroller.scroller;
                    scrollerState.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollerState.stopTime = -1L;
                    scrollerState.deltaTime = scrollerState.startTime;
                    scrollerState.stopValue = 0.5f;
                }
                ScrollerState scrollerState2 = ((AutoScroller) this.target).scroller;
                int i;
                // i becomes 1 only when a stop time is set and now is past stopTime plus the
                // ramp-down time, which ends the animation below.
                if (scrollerState2.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollerState2.stopTime + scrollerState2.effectiveRampDown) {
                    i = 0;
                } else {
                    i = 1;
                }
                // If the ramp is over or shouldAnimate is false, animating is cleared and nothing
                // is reposted, so the frame loop stops.
                if (i == 0 && ((AutoScroller) this.target).shouldAnimate()) {
                    AutoScroller autoScroller2 = (AutoScroller) this.target;
                    // A pending cancel sends the target view one synthetic ACTION_CANCEL event
                    // (action 3) at the current uptime and then recycles it, so the view drops any
                    // touch it was tracking before scrolling.
                    if (autoScroller2.needsCancel) {
                        autoScroller2.needsCancel = false;
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                        autoScroller2.targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    ScrollerState scrollerState3 = autoScroller2.scroller;
                    // A deltaTime of zero means the scroller was never started; the reset block
                    // above sets it on a fresh start.
                    if (scrollerState3.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    float value = scrollerState3.valueAt(currentTime);
                    long elapsed = currentTime - scrollerState3.deltaTime;
                    scrollerState3.deltaTime = currentTime;
                    // The step is 4v − 4v², which peaks at 1 when v is 0.5, times the elapsed
                    // milliseconds times the target velocity. Example: v = 0.5, elapsed 16 ms and
                    // targetVelocityY 2 give 1 × 16 × 2 = 32 pixels, and the int cast truncates
                    // toward zero.
                    float delta = ((value * 4.0f) + ((-4.0f) * value * value)) * ((float) elapsed) * scrollerState3.targetVelocityY;
                    ((AutoScroller) this.target).listView.scrollListBy((int) delta);
                    View view2 = ((AutoScroller) this.target).targetView;
                    // Reposts this same instance for the next animation frame, so scrolling
                    // continues until shouldAnimate fails or the ramp-down ends.
                    view2.postOnAnimation(this);
                    return;
                }
                ((AutoScroller) this.target).animating = false;
                return;
            }
            case 5: {
                // The dismiss listener is called with a null argument, so it must accept null.
                DialogController dialogController = (DialogController) this.target;
                DismissListener dismissListener = dialogController.dismissListener;
                dismissListener.onDismiss(null);
                return;
            }
            case 6: {
                ActionModeHolder actionModeHolder = (ActionModeHolder) this.target;
                actionModeHolder.ensureAttached();
                throw null;
            }
            case 7: {
                Object obj;
                // Swaps the pending value for NOT_SET under dataLock, so each pending value is
                // taken once, and calls setValue outside the lock.
                synchronized (((LiveData) this.target).dataLock) {
                    obj = ((LiveData) this.target).pendingData;
                    ((LiveData) this.target).pendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(obj);
                return;
            }
            case 8: {
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                // Handles a connection timeout: the connection state is set to 0, SERVICE_TIMEOUT
                // is logged with codes 24 and 6, and that same result is delivered to the waiting
                // callback.
                BillingClientImpl billingConnection = callbackHolder.connection;
                billingConnection.setConnectionState(0);
                BillingResult billingOutcome = BillingResponses.SERVICE_TIMEOUT;
                billingConnection.logResult(24, 6, billingOutcome);
                callbackHolder.deliver(billingOutcome);
                return;
            }
            case 9: {
                ((SyncManager) this.target).runSync();
                return;
            }
            case 10: {
                // Fails the client with an IOException whose message is TIMEOUT, and logs the
                // warning only when fail returns true.
                if (((RpcClient) this.target).fail(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            }
            case 11: {
                // Handles the timeout of a future that wraps an inner future; a null target or a
                // null inner future does nothing.
                TimeoutFuture future = (TimeoutFuture) this.target;
                if (future != null) {
                    final ListenableFuture inner = future.delegateRef;
                    if (inner != null) {
                        // Clearing target before any other work makes this instance one-shot,
                        // because a second run stops at the null check above.
                        this.target = null;
                        // If the inner future is already done, the outer future takes its result
                        // instead of timing out.
                        if (inner.isDone()) {
                            // state is the outer future's current value, where null means the
                            // outer has not been set yet.
                            Object state = future.value;
                            if (state == null) {
                                if (inner.isDone()) {
                                    Object value = AbstractFuture.getFutureValue(inner);
                                    // The compare-and-set from null installs the inner future's
                                    // value, and only the thread that wins it completes the outer
                                    // future and runs its listeners.
                                    if (AbstractFuture.ATOMIC_HELPER.casValue(future, null, value)) {
                                        AbstractFuture.complete(future);
                                        return;
                                    }
                                } else {
                                    // If the inner is not done, a SetFuture listener is installed
                                    // by compare-and-set and registered on the inner. If
                                    // registration throws, the outer is set to a Failure holding
                                    // that throwable, or to the shared fallback Failure when
                                    // building one fails.
                                    SetFuture listener = new SetFuture(future, inner);
                                    if (AbstractFuture.ATOMIC_HELPER.casValue(future, null, listener)) {
                                        try {
                                            inner.addListener(listener, DirectExecutor.INSTANCE);
                                        } catch (Throwable th) {
                                            Failure failure;
                                            try {
                                                failure = new Failure(th);
                                            } catch (Error | Exception ignored) {
                                                failure = Failure.FALLBACK_INSTANCE;
                                            }
                                            AbstractFuture.ATOMIC_HELPER.casValue(future, listener, failure);
                                            return;
                                        }
                                    } else {
                                        // A lost compare-and-set means another thread set the
                                        // outer value, so it is read again and any cancellation
                                        // can be passed on.
                                        state = future.value;
                                    }
                                }
                            }
                            // When the outer state is a Cancellation, its wasInterrupted is
                            // passed to inner.cancel.
                            if (state instanceof Cancellation) {
                                inner.cancel(((Cancellation) state).wasInterrupted);
                                return;
                            }
                            return;
                        }
                        // The timeout fired before the inner future completed.
                        try {
                            // The timer handle is read and then cleared on the future.
                            Delayed delayed = future.timer;
                            future.timer = null;
                            String message = "Timed out";
                            String fullMessage;
                            try {
                                if (delayed != null) {
                                    // The absolute value of the timer's remaining delay is how
                                    // late the timeout ran. Example: a delay of −25 ms gives 25,
                                    // which is over 10, so the message becomes "Timed out (timeout
                                    // delayed by 25 ms after scheduled time)"; a lag of 10 ms or
                                    // less keeps plain "Timed out".
                                    long delay = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                    if (delay > 10) {
                                        message = "Timed out (timeout delayed by " + delay + " ms after scheduled time)";
                                    }
                                }
                                // inner.toString may throw; in that case the outer future still
                                // fails with the short message before the throwable propagates.
                                fullMessage = message + ": " + inner.toString();
                            } catch (Throwable th) {
                                future.setException(new TimeoutFutureException(message));
                                throw th;
                            }
                            future.setException(new TimeoutFutureException(fullMessage));
                        } finally {
                            // The finally block cancels the inner future with interruption on
                            // every path, including when building the message throws.
                            inner.cancel(true);
                        }
                    }
                    return;
                }
                return;
            }
            case 12: {
                // Records the app going to the background. checkOnWorker is called first, and the
                // preferences background flag is set before the core's backgrounded field.
                AppLifecycleTask appLifecycleTask = (AppLifecycleTask) this.target;
                RemoteServiceProxy remoteServiceProxy = appLifecycleTask.serviceProxy;
                ((MeasurementCore) remoteServiceProxy.delegate).checkOnWorker();
                ((MeasurementCore) remoteServiceProxy.delegate).getLogger().debug.log("Application going to the background");
                ((MeasurementCore) remoteServiceProxy.delegate).getPreferences().backgroundFlag.set(true);
                MeasurementCore measurementCore = (MeasurementCore) remoteServiceProxy.delegate;
                measurementCore.checkOnWorker();
                measurementCore.backgrounded = true;
                // When the config is not deferred, BACKGROUND_RECORD_FIRST only swaps the order of
                // recording the background event and cancelling the scheduler task; both happen
                // either way.
                if (!((MeasurementCore) remoteServiceProxy.delegate).getConfig().isDeferred()) {
                    if (((MeasurementCore) remoteServiceProxy.delegate).getConfig().isEnabled(null, Flags.BACKGROUND_RECORD_FIRST)) {
                        ((MeasurementCore) remoteServiceProxy.delegate).recordBackground(appLifecycleTask.eventTimeMillis, false, false);
                        ((Scheduler) ((MeasurementCore) remoteServiceProxy.delegate).schedulerHolder.task).cancel();
                    } else {
                        ((Scheduler) ((MeasurementCore) remoteServiceProxy.delegate).schedulerHolder.task).cancel();
                        ((MeasurementCore) remoteServiceProxy.delegate).recordBackground(appLifecycleTask.eventTimeMillis, false, false);
                    }
                }
                ((MeasurementCore) remoteServiceProxy.delegate).getLogger().verbose.logValue(appLifecycleTask.timestampMillis, "Application backgrounded at: timestamp_millis");
                // A background upload is queued only when BACKGROUND_UPLOAD is enabled on both the
                // core and the data manager, and either no remote service is used or its service
                // version is at least 242600.
                if (((MeasurementCore) remoteServiceProxy.delegate).getConfig().isEnabled(null, Flags.BACKGROUND_UPLOAD)) {
                    DataManager dataManager = ((MeasurementCore) remoteServiceProxy.delegate).getDataManager();
                    dataManager.checkOnWorker();
                    dataManager.checkInitialized();
                    if (dataManager.getConfig().isEnabled(null, Flags.BACKGROUND_UPLOAD)) {
                        MeasurementServiceConnection serviceConnection = dataManager.getServiceConnection();
                        serviceConnection.checkOnWorker();
                        serviceConnection.checkInitialized();
                        if (!serviceConnection.usesRemoteService() || serviceConnection.getEnvironment().getServiceVersion() >= 242600) {
                            MeasurementServiceConnection serviceConnection2 = dataManager.getServiceConnection();
                            serviceConnection2.checkOnWorker();
                            serviceConnection2.checkInitialized();
                            // The snapshot is created with true and queued on the same connection
                            // as a BackgroundUploadTask with argument 2.
                            BundleSnapshot bundleSnapshot = serviceConnection2.createSnapshot(true);
                            serviceConnection2.enqueue(new BackgroundUploadTask(serviceConnection2, bundleSnapshot, 2));
                        }
                    }
                    return;
                }
                return;
            }
            case 13: {
                // If the trigger source does not support triggers, only a warning is logged;
                // otherwise a BackgroundUploader with argument 3 runs on a new thread.
                AppMeasurementApp appMeasurementApp = (AppMeasurementApp) this.target;
                TriggerSource triggerSource = appMeasurementApp.triggerSource;
                AppMeasurementApp.requireStarted(triggerSource);
                if (!triggerSource.supportsTriggers()) {
                    AppLogger appLogger = appMeasurementApp.logger;
                    AppMeasurementApp.requireReady(appLogger);
                    appLogger.warning.log("registerTrigger called but app not eligible");
                } else {
                    DataManager dataManager = appMeasurementApp.dataManager;
                    AppMeasurementApp.requireComponent(dataManager);
                    BackgroundUploader uploader = new BackgroundUploader(dataManager, 3);
                    new Thread(uploader).start();
                }
                return;
            }
            case 14: {
                // Releases a wake lock on timeout while holding the record's lock. If one normal
                // release leaves it still held, count is set to 1 and forceRelease is called.
                WakeLockRecord wakeLockRecord = (WakeLockRecord) this.target;
                synchronized (wakeLockRecord.lock) {
                    if (wakeLockRecord.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLockRecord.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLockRecord.release();
                        if (wakeLockRecord.isHeld()) {
                            wakeLockRecord.count = 1;
                            wakeLockRecord.forceRelease();
                        }
                    }
                }
                return;
            }
            case 15: {
                // Polls the player and stops without rescheduling when there is none;
                // onPositionChanged runs only when the position differs from lastPosition.
                PlayerController playerController = (PlayerController) this.target;
                PlayerInstance player = playerController.player;
                if (player == null) {
                    return;
                }
                if (player.getCurrentPosition() != ((PlayerController) this.target).lastPosition) {
                    ((PlayerController) this.target).onPositionChanged();
                }
                int state = ((PlayerController) this.target).player.getPlaybackState();
                // The repoll interval depends on playback state: state 2 repolls after 200 ms,
                // state 3 after 500 ms while playing and 1000 ms otherwise, and any other state
                // ends polling.
                if (state != 2) {
                    if (state != 3) {
                        return;
                    }
                    if (((PlayerController) this.target).player.isPlaying()) {
                        ((PlayerController) this.target).handler.postDelayed(this, 500L);
                        return;
                    } else {
                        ((PlayerController) this.target).handler.postDelayed(this, 1000L);
                        return;
                    }
                }
                ((PlayerController) this.target).handler.postDelayed(this, 200L);
                return;
            }
            case 16: {
                ResizeFrameNotifier notifier = (ResizeFrameNotifier) this.target;
                // Reposts the view's onNewSizeFrameAvailable runnable after 128 ms.
                notifier.embeddedView.postDelayed(notifier.onNewSizeFrameAvailable, 128L);
                return;
            }
            case 17: {
                OneTimeOnDrawListener drawListener = (OneTimeOnDrawListener) this.target;
                // Unregisters this listener from its view's tree observer.
                drawListener.view.getViewTreeObserver().removeOnDrawListener(drawListener);
                return;
            }
            case 18: {
                ((TaskQueue) ((HandlerHolder) ((TaskRunnable) this.target).target).owner).onProcessingFinished();
                return;
            }
            default: {
                // Drains work until none is left. The job engine is asked first, and the first
                // item of pendingWork is taken under that list's lock only when the engine returns
                // nothing or is null.
                while (true) {
                    TaskQueue taskQueue = (TaskQueue) ((HandlerHolder) this.target).owner;
                    TaskSource source = taskQueue.jobEngine;
                    TaskItem work = source != null ? source.dequeueWork() : null;
                    if (work == null) {
                        synchronized (taskQueue.pendingWork) {
                            work = taskQueue.pendingWork.size() > 0 ? taskQueue.pendingWork.remove(0) : null;
                        }
                    }
                    HandlerHolder handlerHolder = (HandlerHolder) this.target;
                    // With no work left, a type-18 runnable wrapping this instance is posted to
                    // the holder's handler and the loop ends; otherwise each item's intent is
                    // handled and the item is completed before the next pass.
                    if (work == null) {
                        ((Handler) handlerHolder.handler).post(new TaskRunnable(18, this));
                        return;
                    } else {
                        ((TaskQueue) handlerHolder.owner).handleWork(work.getIntent());
                        work.complete();
                    }
                }
            }
        }
    }
}
