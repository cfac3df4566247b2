/*
 * Exercises measurement dispatch tasks against a real AppMeasurementApp under Robolectric, with
 * manifest metadata supplied through a shared Bundle. setUp installs that Bundle and calls start,
 * which builds a fresh app and runs its startup task on the app's worker. Most tests then dispatch
 * one task, either directly on the test thread or through run, and check preferences, stored
 * consent, or what the service connection received. Because the Bundle object itself is installed,
 * tests can edit meta and then restart or re-read to see the effect.
 */
package measurement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import app.dispatch.TaskRunnable;
import app.tasks.DispatchTask;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.InitializationParams;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {
    Application ctx = RuntimeEnvironment.getApplication();
    Bundle meta = new Bundle();
    AppMeasurementApp app;
    DataManager dm;

    @Before
    public void setUp() throws Exception {
        shadowOf(ctx).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        meta.putBoolean("google_analytics_skip_service_check", true);
        meta.putString("google_app_id", "1:a");
        meta.putString("com.google.android.gms.ads.APPLICATION_ID", "ca-1");
        meta.putBoolean("google_analytics_default_allow_ad_storage", false);
        // Assigning the Bundle itself, not a copy, is what lets later putString and remove calls
        // on meta in tests change the metadata seen on the next start.
        ctx.getApplicationInfo().metaData = meta;
        start();
    }

    /**
     * Each call replaces app and dm, so references taken before it, such as p in the first test,
     * still point at the previous app's objects.
     */
    void start() throws Exception {
        app = new AppMeasurementApp(ctx);
        dm = app.dataManager;
        run(new DispatchTask(new UploadConfig(1L, null), app, 19));
        // Waiting on a no-op after startup means tests begin only once the work that startup
        // posted has also run.
        run(() -> { });
    }

    /** Runs on the worker and waits; a second call drains what the first posted. */
    void run(Runnable task) throws Exception {
        // FutureTask captures any exception from the task and get rethrows it wrapped in
        // ExecutionException, which is how tests below assert failures on the worker; a task still
        // running after 10 seconds makes get throw TimeoutException instead.
        FutureTask<Void> f = new FutureTask<>(task, null);
        app.worker.post(f);
        f.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void startupStoresIdsAndConsentAndAnIdChangeClearsAllButEnabled() throws Exception {
        PreferenceStore p = app.preferences;
        assertEquals(app.startTime, p.firstOpen.get());
        assertEquals("ca-1", p.getPrefs().getString("admob_app_id", null));
        assertEquals(-10, p.getConsent().source);
        assertFalse(p.getConsent().isGranted(ConsentType.AD_STORAGE));
        // Setting the enabled flag and an id before switching the app id checks which stored
        // values survive the change: the id is cleared, while the enabled flag and the first-open
        // time are kept.
        p.setEnabledFlag(false);
        p.idPref.set("x");
        meta.putString("google_app_id", "1:b");
        start();
        assertEquals("1:b", p.getPrefs().getString("gmp_app_id", null));
        assertNull(p.idPref.get());
        assertEquals(app.startTime, p.firstOpen.get());
        assertEquals(Boolean.FALSE, p.getEnabledFlag());
        // without a GMP app id, consent comes from the init bundle, whatever the default locale
        Locale.setDefault(new Locale("tr"));
        // Clearing the stored preferences removes the consent written by earlier startups, so only
        // the analytics_storage entry in the init bundle can produce the denied state checked
        // below.
        p.getPrefs().edit().clear().commit();
        meta.remove("google_app_id");
        meta.remove("google_analytics_default_allow_ad_storage");
        InitializationParams params = new InitializationParams();
        params.settings = new Bundle();
        params.settings.putString("analytics_storage", "denied");
        // The app is built without start so that the startup task can be run with params instead
        // of null.
        app = new AppMeasurementApp(ctx);
        run(new DispatchTask(new UploadConfig(1L, params), app, 19));
        assertFalse(p.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE));
    }

    @Test
    public void startupRunsOnceAndTriggersNeedAStartedApp() {
        // The app from setUp has already started, so a second startup task fails on the worker and
        // reaches the test wrapped in ExecutionException.
        assertThrows(ExecutionException.class, () -> run(new DispatchTask(new UploadConfig(1L, null), app, 19)));
        // Run on the test thread with an app that never started, the task throws
        // IllegalStateException unwrapped.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(13, new AppMeasurementApp(ctx)).run());
    }

    @Test
    public void schedulerFiresOnceOnTheWorker() throws Exception {
        // The latch starts at 2 so that one countdown leaves 1: the final count proves the
        // callback ran exactly once across the direct run and the worker run, and the 100 ms wait
        // gives a late second call time to show up.
        CountDownLatch fired = new CountDownLatch(2);
        Scheduler s = new Scheduler(fired::countDown);
        s.scheduledAt = 5L;
        new DispatchTask(app, s, 18).run();
        run(new DispatchTask(app, s, 18));
        assertFalse(fired.await(100, TimeUnit.MILLISECONDS));
        assertEquals(1, fired.getCount());
    }

    @Test
    public void eventBundleIsStoredThenCleared() {
        MeasurementController c = app.measurement.controller;
        BundleSnapshot snap = new BundleSnapshot();
        c.snapshots.put("k", snap);
        // This runs on the test thread; a non-null value is stored under the key in the registered
        // snapshot, and a null value removes the key.
        new DispatchTask(new EventBundle("k", "v"), new UploadTask(c), 20).run();
        assertEquals("v", snap.get("k"));
        new DispatchTask(new EventBundle("k", null), new UploadTask(c), 20).run();
        assertFalse(snap.containsKey("k"));
    }

    @Test
    public void recordAtStoredTimeIsSkippedAndNewerQueued() throws Exception {
        // Seeding record_1 with 1000 makes the 1000 record in the batch a repeat of the stored
        // time, while 1001 is newer and becomes the stored value.
        app.preferences.getPrefs().edit().putLong("record_1", 1000L).commit();
        run(new DispatchTask(dm, Arrays.asList(new EventRecord(1, 1001L), new EventRecord(1, 1000L)), 21));
        assertEquals(1001L, (long) app.preferences.getRecordTimestamps().get(1));
        // two copies of one id, newer first: the newer time stays, and a copy between is skipped
        run(new DispatchTask(dm, Arrays.asList(new EventRecord(8, 80L), new EventRecord(8, 50L)), 21));
        run(new DispatchTask(dm, Arrays.asList(new EventRecord(8, 60L)), 21));
        assertEquals(80L, (long) app.preferences.getRecordTimestamps().get(8));
    }

    @Test
    public void newConfigKeyRereadsIdsButFirstKeyDoesNot() {
        // The app id changes before either task runs, so the first key leaving 1:a and the second
        // key giving 1:c shows that only a change of key triggers the reread.
        meta.putString("google_app_id", "1:c");
        new DispatchTask(dm, "a", 22).run();
        assertEquals("1:a", app.configStore.getGmpAppId());
        new DispatchTask(dm, "b", 22).run();
        assertEquals("1:c", app.configStore.getGmpAppId());
    }

    @Test
    public void sessionIdOnlyWithAnalyticsConsent() {
        // Seeds a session id of 7 and a pause time of now, before any consent change.
        app.preferences.getPrefs().edit().putLong("session_id", 7L)
                .putLong("last_pause_time", System.currentTimeMillis()).commit();
        BundleReceiver receiver = new BundleReceiver();
        new DispatchTask(receiver, dm, 23).run();
        // Denying analytics storage between the two identical tasks is the only difference, so the
        // first result carries 7 and the second slot is null.
        dm.storeConsent(ConsentSettings.parse("source=0;ANALYTICS_STORAGE=DENIED"));
        new DispatchTask(receiver, dm, 23).run();
        assertEquals(7L, receiver.results.get(0).getLong("value"));
        assertNull(receiver.results.get(1));
    }

    @Test
    public void collectionEnabledIsStored() throws Exception {
        run(new DispatchTask(Boolean.FALSE, dm, 24));
        assertEquals(Boolean.FALSE, app.preferences.getEnabledFlag());
    }

    @Test
    public void dmaConsentIsSentAndLowerPrecedenceIgnored() throws Exception {
        // The first policy stores source=0 with AD_USER_DATA granted; the second, with 40 in place
        // of 0, leaves that string unchanged, as the assertion on the stored value shows.
        run(new DispatchTask(new ConsentPolicy(true, 0, null, null), dm, 25));
        run(new DispatchTask(new ConsentPolicy(false, 40, null, null), dm, 25));
        assertEquals("source=0;AD_USER_DATA=GRANTED", app.preferences.getPrefs().getString("dma_consent_settings", null));
        // The third entry the service received must be a ServiceTask.
        assertTrue(app.serviceConnection.service.received.get(2) instanceof ServiceTask);
    }

    @Test
    public void secondInterceptorRefusedWhileOneIsSet() throws Exception {
        AppMeasurementDynamiteService svc = new AppMeasurementDynamiteService(app);
        remote.RemoteServiceProxy a = new remote.RemoteServiceProxy(20, null), b = new remote.RemoteServiceProxy(20, null);
        run(new DispatchTask(a, svc, 26));
        // Installing a second proxy while the first is still set fails on the worker; dispatching
        // null clears the slot, after which b is accepted and stored on the data manager.
        assertThrows(ExecutionException.class, () -> run(new DispatchTask(b, svc, 26)));
        run(new DispatchTask(null, svc, 26));
        run(new DispatchTask(b, svc, 26));
        assertSame(b, dm.interceptor);
    }

    @Test
    public void nullScreenSendsTimestampZeroWithPackage() throws Exception {
        // A null screen still produces a send, and its entry is the list 0, null, null and the
        // package name.
        run(new DispatchTask(null, app.serviceConnection, 27));
        assertEquals(Arrays.asList(0L, null, null, ctx.getPackageName()), app.serviceConnection.service.received.get(2));
    }

    @Test
    public void disconnectNoticeReconnectsOnce() throws Exception {
        MeasurementServiceConnection conn = app.serviceConnection;
        Object old = conn.service;
        DispatchTask notice = new DispatchTask(new ComponentName(ctx, "S"), new MeasurementServiceHolder(conn), 28);
        // Both notices and the null check run inside one worker task, so no reconnection posted by
        // the first notice can run before the assertion.
        run(() -> { notice.run(); notice.run(); assertNull(conn.service); });
        // Draining the worker lets the posted reconnection run, which installs a service object
        // different from the one before the notice.
        run(() -> { });
        assertNotNull(conn.service);
        assertNotSame(old, conn.service);
    }

    @Test
    public void queuedRunnablesRunOnTheWorker() throws Exception {
        MeasurementController c = app.measurement.controller;
        CountDownLatch ran = new CountDownLatch(2);
        // Both the two-argument and three-argument constructors are checked; after both worker
        // runs the latch is at 0 and the controller's pendingTasks is empty.
        run(new DispatchTask(c, ran::countDown));
        run(new DispatchTask(c, (Runnable) ran::countDown, 1));
        assertEquals(0, ran.getCount());
        assertTrue(c.pendingTasks.isEmpty());
    }

    @Test
    public void backgroundingCancelsSchedulerAndQueuesUpload() throws Exception {
        // The flag goes into the shared metadata before the core and the backgrounding task are
        // created.
        meta.putBoolean(Flags.BACKGROUND_UPLOAD.name, true);
        MeasurementCore core = new MeasurementCore(app);
        // A non-zero scheduledAt lets the test see the cancel, which resets it to 0.
        app.measurement.task.scheduledAt = 9L;
        // 5000 is passed twice; it reappears below as the stored last_pause_time.
        run(new TaskRunnable(12, new AppLifecycleTask(new proxy.RemoteServiceProxy(core), 5000L, 5000L)));
        assertTrue(core.backgrounded);
        assertEquals(0L, app.measurement.task.scheduledAt);
        assertEquals(5000L, app.preferences.getPrefs().getLong("last_pause_time", 0L));
        assertTrue(app.serviceConnection.service.received.get(2) instanceof BackgroundUploadTask);
    }

    @Test
    public void registerTriggerUploadsOnAnotherThread() throws Exception {
        // The pending event is added on the worker, the same thread that runs the other data
        // manager tasks.
        run(() -> dm.getPendingEvents().add(new EventRecord(3, 50L)));
        // The trigger runs on the test thread and returns before the upload finishes, which is why
        // the loop below polls.
        new TaskRunnable(13, app).run();
        // Polls up to 100 times, sleeping 20 ms and draining the worker each time, so the wait
        // lasts about 2 seconds at most before the assertion.
        for (int i = 0; i < 100 && app.preferences.getRecordTimestamps().get(3) == null; i++) {
            Thread.sleep(20);
            run(() -> { });
        }
        assertEquals(50L, (long) app.preferences.getRecordTimestamps().get(3));
    }
}
