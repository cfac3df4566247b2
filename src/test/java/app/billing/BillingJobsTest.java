/*
 * Robolectric tests that build billing objects from kind numbers, run them, and check what reaches
 * listeners, the logging backend and the log. Logging checks read only the newest entry: lastLog
 * for uploads under "PLAY_BILLING_LIBRARY", lastWarning for a log tag. Each such assertion must
 * therefore come straight after the call that should have logged. Uploads and log items pile up
 * within a test, and some tests run one object several times, so the order of calls inside a test
 * is part of what it checks.
 */
package app.billing;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.View;

import activity.ActivityResult;
import app.dispatch.TaskRunnable;
import app.dispatch2.ViewController;
import app.tasks.DispatchTask;
import billing.BillingLogger;
import billing.Product;
import com.android.billingclient.api.LoggingBackend;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.BillingLogMessage;
import com.google.android.gms.internal.play_billing.TimeoutFuture;
import com.google.android.gms.internal.play_billing.TimeoutFutureException;
import common.Flags;
import input.HandlerHolder;
import listeners.PurchaseResponseListener;
import results.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // Event code and request type of the last log upload.
    private static byte[] lastLog() {
        List<byte[]> uploads = LoggingBackend.received.get("PLAY_BILLING_LIBRARY");
        // Keeps only the first four bytes of the newest upload, so expected arrays compare that
        // prefix and ignore the rest of the payload.
        return Arrays.copyOf(uploads.get(uploads.size() - 1), 4);
    }

    private static String lastWarning(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Message of the newest log item for the tag; earlier items with the same tag are ignored.
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * BillingState kind 3 is a one-shot key set. Once build has returned Flags with bits 3 and 7
     * set, both build and addKey throw IllegalStateException.
     */
    @Test
    public void keySetBuildsOnce() {
        BillingState state = new BillingState(3);
        state.addKey(3);
        state.addKey(7);
        Flags flags = state.build();
        assertTrue(flags.keys.get(3) && flags.keys.get(7));
        assertThrows(IllegalStateException.class, state::build);
        assertThrows(IllegalStateException.class, () -> state.addKey(1));
    }

    /**
     * The view sees the event only when a second BillingState over the same PendingKeyEvent
     * reports it unhandled. A handled report (id 1) and the first unhandled report (id 2) dispatch
     * nothing. A holder that has already reported throws if asked again.
     */
    @Test
    public void unhandledKeyEventIsRedispatchedOnce() {
        View view = new View(context);
        int[] seen = {0};
        view.setOnKeyListener((v, code, event) -> ++seen[0] > 0);
        HandlerHolder holder = new HandlerHolder(view);
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        new BillingState(new PendingKeyEvent(event, 1, holder)).onHandled(true);
        PendingKeyEvent pending = new PendingKeyEvent(event, 2, holder);
        BillingState first = new BillingState(pending);
        first.onHandled(false);
        assertEquals(0, seen[0]);
        new BillingState(pending).onHandled(false);
        assertEquals(1, seen[0]);
        assertThrows(IllegalStateException.class, () -> first.onHandled(false));
    }

    /**
     * Kind 5 acts as a latch: the first tryComplete wins, a second fails, and release makes it
     * completable again.
     */
    @Test
    public void latchCompletesOnceUntilReleased() {
        BillingState latch = new BillingState(5);
        assertTrue(latch.tryComplete());
        assertFalse(latch.tryComplete());
        latch.release();
        assertTrue(latch.tryComplete());
    }

    @Test
    public void logEventSendsOrSkips() {
        new BillingState(context).logEvent(new BillingLogMessage(105, 2, 3, "m"));
        // The prefix holds the message's event code 105 and request type 2.
        assertArrayEquals(new byte[] {8, 105, 16, 2}, lastLog());
        // The cast selects the Context constructor, since a bare null would match both the Context
        // and PendingKeyEvent constructors. With no context the logger skips the event and warns.
        new BillingState((Context) null).logEvent(new BillingLogMessage(105, 2, 3, "m"));
        assertEquals("Skipping logging since initialization failed.", lastWarning("BillingLogger"));
    }

    @Test
    public void textFormOfType4() {
        // Kind 4 prints its string in braces followed by its boolean, so "ab" and false give
        // "{ab}false".
        assertEquals("{ab}false", new BillingState("ab", false, 4).toString());
    }

    @Test
    public void configEntryCopiesBuilder() {
        ConfigEntryBuilder builder = new ConfigEntryBuilder();
        builder.value = "v";
        assertEquals("v", new ConfigEntry(builder).getValue());
    }

    @Test
    public void timeoutsAnswerServiceTimeoutAndLog() {
        BillingClientImpl client = new BillingClientImpl(context);
        // Each pair is a DispatchTask kind and the request type expected in its log; for example,
        // kind 2 logs request type 9. Every kind logs event code 24.
        int[][] kindAndRequest = {{2, 9}, {3, 4}, {5, 11}, {6, 7}, {8, 8}, {9, 3}, {10, 13}, {11, 12}};
        for (int[] pair : kindAndRequest) {
            PurchaseResponseListener listener = new PurchaseResponseListener();
            new DispatchTask(client, listener, pair[0]).run();
            assertSame(BillingResponses.SERVICE_TIMEOUT, listener.result);
            assertArrayEquals(new byte[] {8, 24, 16, (byte) pair[1]}, lastLog());
        }
    }

    @Test
    public void connectionTimeoutResetsStateAndDelivers() {
        BillingClientImpl client = new BillingClientImpl(context);
        client.setConnectionState(2);
        PurchaseResponseListener listener = new PurchaseResponseListener();
        // TaskRunnable kind 8 times out the connection: state drops from 2 back to 0, the listener
        // gets SERVICE_TIMEOUT, and the log carries request type 6.
        new TaskRunnable(8, new CallbackHolder(client, listener)).run();
        assertEquals(0, client.connectionState);
        assertSame(BillingResponses.SERVICE_TIMEOUT, listener.result);
        assertArrayEquals(new byte[] {8, 24, 16, 6}, lastLog());
    }

    @Test
    public void watchdogCancelsOnlyUnfinishedTask() {
        // The task is never run, so it is unfinished when the first watchdog (DispatchTask kind 4)
        // cancels it. A cancelled FutureTask counts as done, and ran ending at 1 shows the
        // runnable fired for only one of the two runs.
        FutureTask<Object> task = new FutureTask<>(() -> null);
        int[] ran = {0};
        new DispatchTask(task, (Runnable) () -> ran[0]++, 4).run();
        new DispatchTask(task, (Runnable) () -> ran[0]++, 4).run();
        assertTrue(task.isCancelled());
        assertEquals(1, ran[0]);
    }

    @Test
    public void broadcastResultGoesToListenerOrLog() {
        BillingClientImpl client = new BillingClientImpl(context);
        BillingResult result = BillingResponses.create(0, "");
        // With no listener set, kind 7 only logs a warning under the BillingClient tag; once one
        // is set, the same result object is passed on.
        new DispatchTask(client, result, 7).run();
        assertEquals("No valid listener is set in BroadcastManager", lastWarning("BillingClient"));
        PurchaseResponseListener listener = new PurchaseResponseListener();
        client.broadcastManager.listener = listener;
        new DispatchTask(client, result, 7).run();
        assertSame(result, listener.result);
    }

    @Test
    public void overrideValueGoesToConsumerElseFallback() {
        List<BillingResult> overrides = new ArrayList<>();
        int[] fallbacks = {0};
        ResultCallback callback = new ResultCallback(new BillingLogger(context), 2, overrides::add, () -> fallbacks[0]++);
        // A future completed with 3 yields a BillingResult with response code 3 for the consumer,
        // plus a log with event code 105 and request type 2.
        new DispatchTask(CompletableFuture.completedFuture(3), callback, 17).run();
        assertEquals(3, overrides.get(0).responseCode);
        assertArrayEquals(new byte[] {8, 105, 16, 2}, lastLog());
        // A value of 0 goes to the fallback instead, as does the failed future below, which gives
        // two fallbacks.
        new DispatchTask(CompletableFuture.completedFuture(0), callback, 17).run();
        TimeoutFuture failed = new TimeoutFuture(null);
        failed.setException(new RuntimeException());
        DispatchTask task = new DispatchTask(failed, callback, 17);
        task.run();
        assertEquals(2, fallbacks[0]);
        assertTrue(task.toString().startsWith("DispatchTask{results.ResultCallback@"));
    }

    @Test
    public void timeoutFutureFailsOrTakesInnerState() {
        TimeoutFuture inner = new TimeoutFuture(null);
        TimeoutFuture outer = new TimeoutFuture(inner);
        // TaskRunnable kind 11 on a pending outer future cancels the inner one. It then fails the
        // outer with a TimeoutFutureException whose message starts "Timed out: ".
        new TaskRunnable(11, outer).run();
        assertTrue(inner.isCancelled());
        Throwable cause = assertThrows(ExecutionException.class, outer::get).getCause();
        assertTrue(cause instanceof TimeoutFutureException && cause.getMessage().startsWith("Timed out: "));
        // The inner future is now done, so a fresh outer over it takes the inner's value instead
        // of timing out.
        outer = new TimeoutFuture(inner);
        new TaskRunnable(11, outer).run();
        assertSame(inner.value, outer.value);
    }

    @Test
    public void productListMustShareOneType() {
        ViewController controller = new ViewController(16);
        ArrayList<Product> list = new ArrayList<>();
        assertEquals("Product list cannot be empty.",
                assertThrows(IllegalArgumentException.class, () -> controller.setProductList(list)).getMessage());
        list.add(new Product("subs"));
        list.add(new Product("play_pass_subs"));
        // subs and play_pass_subs are accepted together, so they count as one type; adding inapp
        // then makes the same list fail.
        controller.setProductList(list);
        assertEquals(list, controller.target);
        list.add(new Product("inapp"));
        assertEquals("All products should be of the same product type.",
                assertThrows(IllegalArgumentException.class, () -> controller.setProductList(list)).getMessage());
    }

    @Test
    public void canceledOfferDialogForwardsCodeAndFinishes() {
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class).create().get();
        int[] sent = {-9};
        // With a null handler, ResultReceiver.send calls onReceiveResult at once on the sending
        // thread, so sent is set before the asserts run.
        activity.resultReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                sent[0] = code;
            }
        };
        Intent data = new Intent().putExtra("RESPONSE_CODE", 1);
        // A canceled result whose data carries RESPONSE_CODE 1 passes that code to the receiver
        // and finishes the activity.
        new ViewController(0, activity).onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, data));
        assertEquals(1, sent[0]);
        assertTrue(activity.isFinishing());
    }
}
