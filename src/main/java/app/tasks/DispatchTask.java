/*
 * Runs one deferred action per instance. An integer kind picks the branch, and two untyped
 * references, target and payload, carry the objects that branch works on. The branches handle
 * several unrelated jobs: view binding refresh, billing calls that report SERVICE_TIMEOUT to their
 * listeners, messenger IPC connection and request timeouts, API client connection and sign-in
 * completion, forwarding a finished future to a callback, measurement startup and consent, session
 * ids, screen reporting and service disconnects. Each caller must put objects of the types its
 * kind expects into the right slots, or run() throws ClassCastException. Kind 1, and any kind
 * without its own case, queues the payload runnable on a measurement controller.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.FlagLoader;
import com.google.android.gms.internal.measurement.InitializationParams;
import com.google.android.gms.internal.measurement.TcfPreferenceChangeListener;
import com.google.android.gms.internal.play_billing.AbstractFuture;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.google.android.gms.internal.play_billing.Failure;
import com.google.android.gms.internal.play_billing.ImmutableList;
import com.google.android.gms.internal.play_billing.InternalFutureFailureAccess;
import com.google.android.gms.internal.play_billing.TrustedFuture;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import accounts.AccountAccessor;
import accounts.AccountAccessorProxy;
import accounts.SignInResponse;
import api.ApiClientEntry;
import api.ApiClientRegistry;
import api.ApiHandle;
import api.ApiKey;
import api.SignInCoordinator;
import app.billing.BillingClientImpl;
import billing.BillingLogger;
import app.billing.BillingResponses;
import app.billing.BillingResult;
import app.billing.ConnectionRequest;
import broadcast.BroadcastListener;
import callbacks.SkuDetailsListener;
import checks.Checks;
import clients.ConnectionClient;
import compat.ReceiverRegistrar;
import connection.ConnectionResult;
import errors.RequestException;
import listeners.PurchaseResponseListener;
import measurement.AnalyticsRunner;
import measurement.AppLogger;
import measurement.AppMeasurementApp;
import measurement.AppMeasurementHost;
import measurement.AppMeasurementSession;
import measurement.BackgroundUploader;
import measurement.BundleSnapshot;
import measurement.ConfigKey;
import measurement.ConfigStore;
import measurement.ConsentPolicy;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentTracker;
import measurement.ConsentType;
import measurement.DataManager;
import measurement.DatabaseHelper;
import measurement.EventBundle;
import measurement.EventRecord;
import measurement.Flags;
import measurement.LogWriter;
import measurement.LongPref;
import measurement.MeasurementConfig;
import measurement.MeasurementController;
import measurement.MeasurementScheduler;
import measurement.MeasurementServiceConnection;
import measurement.MeasurementServiceHolder;
import measurement.PreferenceStore;
import measurement.Scheduler;
import measurement.ScreenRecord;
import measurement.ScreenSink;
import measurement.ServiceTask;
import measurement.TcfListener;
import measurement.ThreadGuard;
import measurement.TriggerSource;
import measurement.UploadConfig;
import measurement.UploadTask;
import messaging.MessengerClient;
import messaging.MessengerRetryTask;
import messaging.PendingRequest;
import packages.PackageChecker;
import prefs.StringPref;
import receivers.TriggerReceiver;
import remote.RemoteServiceProxy;
import results.ResultCallback;
import runnables.SessionRunnable;
import signin.SignInRequest;
import text.TextFormat;
import threads.ThreadUtil;
import app.dispatch2.ViewBinding;
import app.dispatch2.ViewListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * All three fields are final and set once in a constructor, so one instance can be posted or run
 * more than once with the same behaviour. Kind 18 relies on this: it reposts itself to a worker
 * when it must defer.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run() and in toString(). Only kind 17 has its own toString text.
     * Values with no case, including 29 from the two-argument constructor, fall into the default
     * branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind. In several branches it holds the data rather than the receiver.
     * For kind 14 it is the ConnectionResult, for kind 17 the finished Future and for kind 20 the
     * EventBundle.
     */
    public final Object target;
    /**
     * Also depends on kind, and is sometimes the receiver: the ConnectionRequest for kind 14, the
     * DataManager for kinds 23 to 25 and the MeasurementServiceConnection for kind 27. It may be
     * null only where a branch checks for it, as the optional timeout callback of kind 4 does.
     */
    public final Object payload;

    /**
     * Sets kind 29, which has no case in run(), so the task takes the default branch. There
     * queueRunnable() appends the runnable to the controller's pending list and asks the
     * controller to run pending work.
     */
    public DispatchTask(MeasurementController measurementController, Runnable runnable) {
        this.kind = 29;
        this.target = measurementController;
        this.payload = runnable;
    }

    /**
     * This constructor and the next differ only in parameter order and assign the same three
     * fields. Callers choose one by argument order, so check which slot a given kind reads before
     * swapping arguments.
     */
    public DispatchTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public DispatchTask(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Runs exactly one branch per call. Only kinds 12 and 13 take a lock, on the MessengerClient.
     * Every other branch relies on the thread its objects expect, which several of them enforce
     * through checkOnWorker() calls.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0: payload is the ViewHolderTask and target the ViewController. The binding
                // listener is notified first, whether or not the view is attached. The controller
                // is then recorded on the holder only if it is already showing or can be shown at
                // its anchor.
                ViewHolderTask viewHolderTask = (ViewHolderTask) this.payload;
                ViewBinding viewBinding = viewHolderTask.binding;
                if (viewBinding != null) {
                    ViewListener viewListener = viewBinding.listener;
                    if (viewListener != null) {
                        viewListener.onBindingChanged(viewBinding);
                    }
                }
                View view = viewHolderTask.view;
                // A non-null window token means the view is attached to a window. A detached view
                // skips the show logic, but the pending runnable is still cleared below.
                if (view != null && view.getWindowToken() != null) {
                    ViewController viewController = (ViewController) this.target;
                    boolean shown;
                    if (viewController.isShowing()) {
                        shown = true;
                    } else if (viewController.anchor == null) {
                        shown = false;
                    } else {
                        viewController.show(0, 0, false, false);
                        shown = true;
                    }
                    if (shown) {
                        viewHolderTask.controller = viewController;
                    }
                }
                // Cleared on every path through kind 0, including a null binding and a detached
                // view, so the holder never keeps a reference to a task that has already run.
                viewHolderTask.pendingRunnable = null;
                return;
            case 1:
            default:
                // Kind 1 and every unlisted kind share this path. Because a bad kind value lands
                // here as well, a wrong kind shows up as a ClassCastException on the
                // MeasurementController cast inside queueRunnable().
                queueRunnable();
                return;
            case 2:
                // Timeout branches 2, 5, 6, 9 and 10 each log SERVICE_TIMEOUT with first argument
                // 24 and a second argument that differs per branch (9, 11, 7, 3 and 13). They then
                // call the listener method matching the original request. Kinds 3, 8 and 11
                // instead pass the same result and 24 to a completeWith* helper on the client.
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                PurchaseResponseListener purchaseResponseListener = (PurchaseResponseListener) this.payload;
                BillingResult billingResult = BillingResponses.SERVICE_TIMEOUT;
                billingClientImpl.logResult(24, 9, billingResult);
                // The list listener receives an empty immutable list, not null, together with the
                // timeout result. Kind 5 passes null data and kind 6 passes a new empty ArrayList.
                purchaseResponseListener.onListResult(billingResult, ImmutableList.of());
                return;
            case 3:
                BillingClientImpl billingClientImpl2 = (BillingClientImpl) this.target;
                PurchaseResponseListener purchaseResponseListener2 = (PurchaseResponseListener) this.payload;
                billingClientImpl2.completeWithError(purchaseResponseListener2, BillingResponses.SERVICE_TIMEOUT, 24, null);
                return;
            case 4:
                // Kind 4 is a watchdog for an async billing call. A future that has already
                // finished or been cancelled is left alone. Otherwise it is cancelled with
                // interruption allowed, a warning is logged and the optional payload runnable runs
                // as the timeout handler.
                Future future = (Future) this.target;
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                Runnable runnable = (Runnable) this.payload;
                future.cancel(true);
                BillingHelper.logWarn("BillingClient", "Async task is taking too long, cancel it!");
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 5:
                BillingClientImpl billingClientImpl3 = (BillingClientImpl) this.target;
                PurchaseResponseListener purchaseResponseListener3 = (PurchaseResponseListener) this.payload;
                BillingResult billingResult2 = BillingResponses.SERVICE_TIMEOUT;
                billingClientImpl3.logResult(24, 11, billingResult2);
                purchaseResponseListener3.onDataResult(billingResult2, null);
                return;
            case 6:
                BillingClientImpl billingClientImpl4 = (BillingClientImpl) this.target;
                SkuDetailsListener skuDetailsListener = (SkuDetailsListener) this.payload;
                BillingResult billingResult3 = BillingResponses.SERVICE_TIMEOUT;
                billingClientImpl4.logResult(24, 7, billingResult3);
                skuDetailsListener.onDetailsResult(billingResult3, new ArrayList<>());
                return;
            case 7:
                BillingClientImpl billingClientImpl5 = (BillingClientImpl) this.target;
                BillingResult billingResult4 = (BillingResult) this.payload;
                // Kind 7 forwards the payload BillingResult to the broadcast manager's listener,
                // always with a null second argument. When no listener is set, the result is
                // dropped and only a warning is logged.
                if (((BroadcastListener) billingClientImpl5.broadcastManager.listener) != null) {
                    ((BroadcastListener) billingClientImpl5.broadcastManager.listener).onBroadcast(billingResult4, null);
                    return;
                } else {
                    BillingHelper.logWarn("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 8:
                BillingClientImpl billingClientImpl6 = (BillingClientImpl) this.target;
                PurchaseResponseListener purchaseResponseListener4 = (PurchaseResponseListener) this.payload;
                billingClientImpl6.completeWithFailure(purchaseResponseListener4, BillingResponses.SERVICE_TIMEOUT, 24, null);
                return;
            case 9:
                BillingClientImpl billingClientImpl7 = (BillingClientImpl) this.target;
                PurchaseResponseListener purchaseResponseListener5 = (PurchaseResponseListener) this.payload;
                BillingResult billingResult5 = BillingResponses.SERVICE_TIMEOUT;
                billingClientImpl7.logResult(24, 3, billingResult5);
                purchaseResponseListener5.onResult(billingResult5);
                return;
            case 10:
                BillingClientImpl billingClientImpl8 = (BillingClientImpl) this.target;
                PurchaseResponseListener purchaseResponseListener6 = (PurchaseResponseListener) this.payload;
                BillingResult billingResult6 = BillingResponses.SERVICE_TIMEOUT;
                billingClientImpl8.logResult(24, 13, billingResult6);
                purchaseResponseListener6.onCompletion(billingResult6);
                return;
            case 11:
                BillingClientImpl billingClientImpl9 = (BillingClientImpl) this.target;
                PurchaseResponseListener purchaseResponseListener7 = (PurchaseResponseListener) this.payload;
                billingClientImpl9.completeWithResult(purchaseResponseListener7, BillingResponses.SERVICE_TIMEOUT, 24, null);
                return;
            case 12:
                // Kind 12 handles a new messenger service binding: payload is the IBinder and
                // target the client. Everything happens under the client's monitor, so state and
                // service change together. A null binder, or a RemoteException while wrapping it,
                // disconnects the client with a reason string.
                MessengerClient messengerClient = (MessengerClient) this.target;
                IBinder iBinder = (IBinder) this.payload;
                synchronized (messengerClient) {
                    String str = "Null service connection";
                    if (iBinder != null) {
                        try {
                            // Only when the proxy is built does the client's state move to 2. If
                            // the constructor throws, state is not changed here and the exception
                            // message becomes the disconnect reason.
                            messengerClient.service = new RemoteServiceProxy(iBinder);
                            messengerClient.state = 2;
                            ((ScheduledExecutorService) messengerClient.executors.executor).execute(new MessengerRetryTask(messengerClient, 0));
                            return;
                        } catch (RemoteException e) {
                            str = e.getMessage();
                        }
                    }
                    // Reached both for a null binder, with the default "Null service connection"
                    // text, and after a RemoteException, with that exception's message.
                    messengerClient.disconnect(0, str);
                }
                return;
            case 13:
                timeOutRequest();
                return;
            case 14:
                // Kind 14 finishes a client connection: payload is the ConnectionRequest and
                // target the ConnectionResult. If the registry no longer holds an entry for the
                // request's API key, nothing happens. A non-zero status code goes to
                // onConnectionFailed. Status 0 marks the request connected before any service
                // call.
                ConnectionRequest connectionRequest = (ConnectionRequest) this.payload;
                ApiClientEntry apiClientEntry = (ApiClientEntry) ((ApiClientRegistry) connectionRequest.registry).clients.get((ApiKey) connectionRequest.apiKey);
                if (apiClientEntry != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.target;
                    if (connectionResult.statusCode != 0) {
                        apiClientEntry.onConnectionFailed(connectionResult, null);
                        return;
                    }
                    connectionRequest.connected = true;
                    // Clients that need an account only call getRemoteService once an accessor is
                    // stored. Kind 15 stores the accessor and scopes, and calls getRemoteService
                    // itself if connected is already true. So whichever of kinds 14 and 15 runs
                    // second makes the call.
                    if (((ConnectionClient) connectionRequest.client).needsAccount()) {
                        if (connectionRequest.connected) {
                            AccountAccessor storedAccessor = (AccountAccessor) connectionRequest.accessor;
                            if (storedAccessor != null) {
                                ((ConnectionClient) connectionRequest.client).getRemoteService(storedAccessor, (Set) connectionRequest.scopes);
                            }
                        }
                        return;
                    } else {
                        try {
                            // A client without an account asks for the service with a null
                            // accessor and its own scopes. A SecurityException from the broker
                            // disconnects the client and reports ConnectionResult(10) to the
                            // entry.
                            ConnectionClient connectionClient = (ConnectionClient) connectionRequest.client;
                            connectionClient.getRemoteService(null, connectionClient.getScopes());
                            return;
                        } catch (SecurityException e2) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e2);
                            ((ConnectionClient) connectionRequest.client).disconnect("Failed to get service from broker.");
                            apiClientEntry.onConnectionFailed(new ConnectionResult(10), null);
                            return;
                        }
                    }
                }
                return;
            case 15:
                // Kind 15: target is the SignInRequest and payload the SignInCoordinator. The
                // request's own result is checked first, then the response's result, then the
                // accessor and scopes. The first non-zero status, or a missing accessor or scopes,
                // goes to onFailure. The coordinator's client is disconnected on every path once
                // sign-in is handled.
                SignInCoordinator signInCoordinator = (SignInCoordinator) this.payload;
                SignInRequest signInRequest = (SignInRequest) this.target;
                ConnectionResult connectionResult2 = signInRequest.result;
                if (connectionResult2.statusCode == 0) {
                    SignInResponse signInResponse = signInRequest.response;
                    Checks.checkNotNull(signInResponse);
                    ConnectionResult connectionResult3 = signInResponse.result;
                    if (connectionResult3.statusCode == 0) {
                        ConnectionRequest connectionRequest2 = signInCoordinator.connectionRequest;
                        IBinder iBinder2 = signInResponse.binder;
                        AccountAccessor accountAccessor;
                        if (iBinder2 == null) {
                            accountAccessor = null;
                        } else {
                            // queryLocalInterface returns the local implementation when the binder
                            // lives in this process. Otherwise the binder is wrapped in an
                            // AccountAccessorProxy that makes cross-process calls.
                            IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accountAccessor = queryLocalInterface instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder2);
                        }
                        // Calling getClass() dereferences the request, so a null connection
                        // request fails here with NullPointerException before any field is
                        // written.
                        connectionRequest2.getClass();
                        Set scopeSet;
                        // Both a non-null accessor and non-null coordinator scopes are required.
                        // Missing either is reported as ConnectionResult(4), and nothing is stored
                        // on the request.
                        if (accountAccessor != null && (scopeSet = signInCoordinator.scopes) != null) {
                            connectionRequest2.accessor = accountAccessor;
                            connectionRequest2.scopes = scopeSet;
                            if (connectionRequest2.connected) {
                                ((ConnectionClient) connectionRequest2.client).getRemoteService(accountAccessor, scopeSet);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connectionRequest2.onFailure(new ConnectionResult(4));
                        }
                    } else {
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + connectionResult3, new Exception());
                        signInCoordinator.connectionRequest.onFailure(connectionResult3);
                    }
                } else {
                    signInCoordinator.connectionRequest.onFailure(connectionResult2);
                }
                signInCoordinator.apiClient.disconnect("Sign-in finished.");
                return;
            // Kind 16 only calls getClass() on the payload, which throws NullPointerException when
            // it is null. Nothing else happens for this kind.
            case 16:
                ((ApiHandle) this.payload).getClass();
                return;
            case 17:
                // Passes the finished future's value, or its failure, on to the callback.
                Future completedFuture = (Future) this.target;
                // In the fast path below, when the future's state value already holds a Failure,
                // its exception is reported as the failure without calling get(). A null exception
                // falls through to the normal path.
                ResultCallback resultCallback = (ResultCallback) this.payload;
                // Only futures that implement InternalFutureFailureAccess are treated as
                // AbstractFuture. Any other Future goes straight to the get() path below.
                if (completedFuture instanceof InternalFutureFailureAccess) {
                    AbstractFuture trustedFuture = (AbstractFuture) (InternalFutureFailureAccess) completedFuture;
                    trustedFuture.getClass();
                    Throwable earlyFailure = null;
                    Object futureState;
                    if (trustedFuture instanceof TrustedFuture
                            && (futureState = trustedFuture.value) instanceof Failure) {
                        earlyFailure = ((Failure) futureState).exception;
                    }
                    if (earlyFailure != null) {
                        resultCallback.onFailure(earlyFailure);
                        return;
                    }
                }
                Object futureValue;
                try {
                    // The callback expects a future that has already completed. A pending one gets
                    // an IllegalStateException, which the catch-all below sends to onFailure
                    // rather than throwing from run().
                    if (!completedFuture.isDone()) {
                        throw new IllegalStateException(TextFormat.format("Future was expected to be done: %s", completedFuture));
                    }
                    boolean interrupted = false;
                    try {
                        // get() is retried until it returns, so an interrupt cannot lose the
                        // result. Any interrupt is remembered and the thread's interrupt flag is
                        // restored in the finally block, so code further up still sees it.
                        while (true) {
                            try {
                                futureValue = completedFuture.get();
                                break;
                            } catch (InterruptedException e5) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e6) {
                    // The ExecutionException wrapper is dropped and its cause is reported. A
                    // cancelled future's CancellationException and any other throwable reach
                    // onFailure unchanged through the next handler.
                    resultCallback.onFailure(e6.getCause());
                    return;
                } catch (Throwable e7) {
                    resultCallback.onFailure(e7);
                    return;
                }
                resultCallback.getClass();
                // The value must be an Integer. A positive value such as 3 becomes
                // BillingResponses.create(3, ...), is logged as event 105 with the callback's
                // request type, and goes to the consumer. Zero or a negative value runs the
                // fallback runnable instead.
                Integer overrideValue = (Integer) futureValue;
                int intValue = overrideValue;
                BillingLogger billingLogger = (BillingLogger) resultCallback.logger;
                if (intValue > 0) {
                    int requestType = resultCallback.requestType;
                    int overrideCode = overrideValue;
                    billingLogger.getClass();
                    BillingResult overrideResult = BillingResponses.create(overrideCode, "Billing override value was set by a license tester.");
                    billingLogger.logEvent(105, requestType, overrideResult);
                    ((Consumer) resultCallback.consumer).accept(overrideResult);
                } else {
                    ((Runnable) resultCallback.fallback).run();
                }
                return;
            case 18:
                ((AppMeasurementHost) this.target).prepare();
                if (ThreadUtil.shouldDefer()) {
                    ((AppMeasurementHost) this.target).getWorker().post(this);
                    return;
                }
                // scheduledAt is read, then reset to 0 before fire(). A scheduler whose
                // scheduledAt is already 0 is skipped, and running the task twice fires at most
                // once.
                boolean wasScheduled = ((Scheduler) this.payload).scheduledAt != 0L;
                ((Scheduler) this.payload).scheduledAt = 0L;
                if (wasScheduled) {
                    ((Scheduler) this.payload).fire();
                    return;
                }
                return;
            case 19:
                // Creates and initializes the measurement components, then applies the stored and manifest settings.
                AppMeasurementApp appMeasurementApp = (AppMeasurementApp) this.payload;
                UploadConfig uploadConfig = (UploadConfig) this.target;
                // Kind 19 must run on the app's worker thread. It creates and initializes the
                // database, config store, analytics runner and service connection before it
                // initializes the trigger source, preference store and config store, in that
                // order.
                ThreadGuard threadGuard = appMeasurementApp.worker;
                AppMeasurementApp.requireReady(threadGuard);
                threadGuard.checkOnWorker();
                DatabaseHelper databaseHelper = new DatabaseHelper(appMeasurementApp);
                databaseHelper.start();
                appMeasurementApp.database = databaseHelper;
                long configTimestamp = uploadConfig.configTimestamp;
                ConfigStore configStore = new ConfigStore(appMeasurementApp, configTimestamp);
                configStore.initialize();
                appMeasurementApp.configStore = configStore;
                AnalyticsRunner analyticsRunner = new AnalyticsRunner(appMeasurementApp);
                analyticsRunner.initialize();
                appMeasurementApp.analyticsRunner = analyticsRunner;
                MeasurementServiceConnection measurementServiceConnection = new MeasurementServiceConnection(appMeasurementApp);
                measurementServiceConnection.initialize();
                appMeasurementApp.serviceConnection = measurementServiceConnection;
                TriggerSource triggerSource = appMeasurementApp.triggerSource;
                // Each of these three components keeps an initialized flag. Running kind 19 a
                // second time for the same app therefore throws "Can't initialize twice" at the
                // first of them.
                if (triggerSource.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                triggerSource.onInitialize();
                ((AppMeasurementApp) triggerSource.host).initializedComponents.incrementAndGet();
                triggerSource.initialized = true;
                PreferenceStore preferenceStore = appMeasurementApp.preferences;
                if (preferenceStore.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferenceStore.onInitialize();
                ((AppMeasurementApp) preferenceStore.host).initializedComponents.incrementAndGet();
                preferenceStore.initialized = true;
                // This is the same ConfigStore instance assigned a few lines earlier, so the store
                // receives both initialize() and, here, onInitialize().
                ConfigStore configStore2 = appMeasurementApp.configStore;
                if (configStore2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                configStore2.onInitialize();
                ((AppMeasurementApp) configStore2.host).initializedComponents.incrementAndGet();
                configStore2.initialized = true;
                AppLogger appLogger = appMeasurementApp.logger;
                AppMeasurementApp.requireReady(appLogger);
                Long version = 106000L;
                LogWriter infoWriter = appLogger.info;
                infoWriter.logValue(version, "App measurement initialized, version");
                AppMeasurementApp.requireReady(appLogger);
                infoWriter.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageLabel = configStore.getAppPackage();
                // The debug hint is logged only when no override id is set. It shows the disable
                // command when the package matches the configured debug app, and the enable
                // command with the package name otherwise.
                if (TextUtils.isEmpty(appMeasurementApp.overrideId)) {
                    if (triggerSource.matchesDebugApp(packageLabel, appMeasurementApp.config.debugApp)) {
                        AppMeasurementApp.requireReady(appLogger);
                        infoWriter.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        AppMeasurementApp.requireReady(appLogger);
                        infoWriter.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + packageLabel);
                    }
                }
                AppMeasurementApp.requireReady(appLogger);
                appLogger.debug.log("Debug-level message logging enabled");
                // Each onInitialize block above adds one to initializedComponents. A count that
                // differs from expectedComponents is only logged as an error; startup continues
                // and started is still set to true.
                int expectedCount = appMeasurementApp.expectedComponents;
                AtomicInteger atomicInteger = appMeasurementApp.initializedComponents;
                if (expectedCount != atomicInteger.get()) {
                    AppMeasurementApp.requireReady(appLogger);
                    appLogger.error.logValues(expectedCount, atomicInteger.get(), "Not all components initialized");
                }
                appMeasurementApp.started = true;
                InitializationParams initParams = uploadConfig.initParams;
                ThreadGuard threadGuard2 = appMeasurementApp.worker;
                AppMeasurementApp.requireReady(threadGuard2);
                threadGuard2.checkOnWorker();
                FlagLoader.load();
                ConfigKey configKey = Flags.TRIGGERS_ENABLED;
                MeasurementConfig config = appMeasurementApp.config;
                // The triggers flag is read after FlagLoader.load(). The receiver for the triggers
                // action is registered only when the flag is on and the trigger source supports
                // triggers. The same check is repeated near the end to start the background
                // uploader thread.
                boolean triggersEnabled = config.isEnabled(null, configKey);
                if (triggersEnabled) {
                    AppMeasurementApp.requireStarted(triggerSource);
                    if (triggerSource.supportsTriggers()) {
                        triggerSource.checkOnWorker();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        AppMeasurementApp appMeasurementApp3 = (AppMeasurementApp) triggerSource.host;
                        TriggerReceiver triggerReceiver = new TriggerReceiver(appMeasurementApp3, 2);
                        ReceiverRegistrar.register(triggerSource.getContext(), triggerReceiver, intentFilter);
                        triggerSource.getLogger().debug.log("Registered app receiver");
                    }
                }
                AppMeasurementApp.requireStarted(preferenceStore);
                ConsentSettings consentSettings = preferenceStore.getConsent();
                // Both storage defaults read from the manifest use false as the second argument.
                // ad_personalization_signals and ad_user_data below use true.
                ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                ConsentStatus analyticsStorage = config.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                ConsentStatus consentStatus = ConsentStatus.UNINITIALIZED;
                ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
                long startTime = appMeasurementApp.startTime;
                DataManager dataManager = appMeasurementApp.dataManager;
                ConsentSettings manifestConsent = null;
                // Manifest consent is used when it sets at least one of ad and analytics storage
                // and the preferences allow source -10. Otherwise a source -10 default may be
                // applied, or, with no GMP app id, consent is read from initParams.settings at
                // source 30.
                if ((adStorage == consentStatus && analyticsStorage == consentStatus) || !preferenceStore.allowsSource(-10)) {
                    boolean defaultApplied = false;
                    if (!TextUtils.isEmpty(appMeasurementApp.getConfigStore().getGmpAppId())) {
                        // Example: with a GMP app id, both manifest values UNINITIALIZED and a
                        // stored source of 40, an empty ConsentSettings(-10) is applied. With a
                        // stored source of 20, nothing is applied, the next block is skipped
                        // because the id is present, and the stored settings are kept.
                        int previousSource = consentSettings.source;
                        if (previousSource == 0 || previousSource == 10 || previousSource == 30 || previousSource == 40) {
                            AppMeasurementApp.requireComponent(dataManager);
                            dataManager.applyConsent(new ConsentSettings(-10), startTime, false);
                            defaultApplied = true;
                        }
                    }
                    Bundle consentBundle;
                    if (!defaultApplied && TextUtils.isEmpty(appMeasurementApp.getConfigStore().getGmpAppId()) && initParams != null
                            && (consentBundle = initParams.settings) != null && preferenceStore.allowsSource(30)) {
                        ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, consentBundle);
                        if (bundleConsent.hasValues()) {
                            manifestConsent = bundleConsent;
                        }
                    }
                } else {
                    EnumMap enumMap = new EnumMap(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorage);
                    enumMap.put(analyticsType, analyticsStorage);
                    manifestConsent = new ConsentSettings(enumMap, -10);
                }
                // When manifest or bundle consent was chosen, it is applied and replaces
                // consentSettings. storeConsent below therefore stores that value. Otherwise it
                // stores back what the preferences already held.
                if (manifestConsent != null) {
                    AppMeasurementApp.requireComponent(dataManager);
                    dataManager.applyConsent(manifestConsent, startTime, true);
                    consentSettings = manifestConsent;
                }
                AppMeasurementApp.requireComponent(dataManager);
                dataManager.storeConsent(consentSettings);
                // The DMA source is read once, before any applyDmaConsent below. Every branch of
                // the next block compares against the source as it stood at startup.
                int dmaSource = preferenceStore.getDmaConsent().source;
                ConsentStatus adPersonalization = config.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                // The ad personalization default is only logged here when it is not UNINITIALIZED.
                // This block applies nothing for it.
                if (adPersonalization != consentStatus) {
                    AppMeasurementApp.requireReady(appLogger);
                    appLogger.verbose.logValue(adPersonalization, "Default ad personalization consent from Manifest");
                }
                ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                // The ad user data default is applied only if source -10 may override the stored
                // DMA source. Failing that, with a GMP app id and a DMA source of 0 or 30, an
                // empty policy at -10 is applied. Failing that, without a GMP app id, values come
                // from initParams.settings.
                if (adUserData != consentStatus && ConsentSettings.canOverride(-10, dmaSource)) {
                    AppMeasurementApp.requireComponent(dataManager);
                    EnumMap enumMap2 = new EnumMap(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                    dataManager.applyDmaConsent(new ConsentPolicy(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(appMeasurementApp.getConfigStore().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    AppMeasurementApp.requireComponent(dataManager);
                    dataManager.applyDmaConsent(new ConsentPolicy((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else {
                    if (TextUtils.isEmpty(appMeasurementApp.getConfigStore().getGmpAppId()) && initParams != null) {
                        Bundle bundle2 = initParams.settings;
                        if (bundle2 != null && ConsentSettings.canOverride(30, dmaSource)) {
                            ConsentPolicy dmaPolicy = ConsentPolicy.fromBundle(30, bundle2);
                            if (dmaPolicy.hasValues()) {
                                AppMeasurementApp.requireComponent(dataManager);
                                dataManager.applyDmaConsent(dmaPolicy, true);
                            }
                        }
                    }
                    // The personalized ads property is written only when adsPref holds no value,
                    // so a stored choice takes precedence over initParams.settings. The initParams
                    // origin is passed with it.
                    if (TextUtils.isEmpty(appMeasurementApp.getConfigStore().getGmpAppId()) && initParams != null) {
                        Bundle bundle3 = initParams.settings;
                        if (bundle3 != null && preferenceStore.adsPref.get() == null) {
                            Boolean personalizedAds = ConsentPolicy.readAdPersonalization(bundle3);
                            if (personalizedAds != null) {
                                AppMeasurementApp.requireComponent(dataManager);
                                dataManager.setProperty(initParams.origin, "allow_personalized_ads", personalizedAds.toString(), false);
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.getBooleanFlag("google_analytics_tcf_data_enabled");
                // A missing TCF flag counts as enabled. The listener pair is created only once per
                // DataManager, and then registered on the default shared preferences. Keeping them
                // in DataManager fields matters because SharedPreferences holds change listeners
                // only weakly. refreshTcfData() then reads the current values.
                if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                    AppMeasurementApp.requireReady(appLogger);
                    appLogger.debug.log("TCF client enabled.");
                    AppMeasurementApp.requireComponent(dataManager);
                    dataManager.checkOnWorker();
                    dataManager.getLogger().debug.log("Register tcfPrefChangeListener.");
                    if (dataManager.prefListener == null) {
                        AppMeasurementApp appMeasurementApp4 = (AppMeasurementApp) dataManager.host;
                        dataManager.tcfListener = new TcfListener(dataManager, appMeasurementApp4, 1);
                        dataManager.prefListener = new TcfPreferenceChangeListener(1, dataManager);
                    }
                    dataManager.getPreferences().getDefaultPrefs().registerOnSharedPreferenceChangeListener(dataManager.prefListener);
                    AppMeasurementApp.requireComponent(dataManager);
                    dataManager.refreshTcfData();
                }
                LongPref firstOpenStore = preferenceStore.firstOpen;
                // A stored first-open time of 0 means none was persisted, so the start time is
                // written. A GMP app id change below overwrites it with the start time again.
                if (firstOpenStore.get() == 0L) {
                    AppMeasurementApp.requireReady(appLogger);
                    appLogger.verbose.logValue(startTime, "Persisting first open");
                    firstOpenStore.set(startTime);
                }
                AppMeasurementApp.requireComponent(dataManager);
                ConsentTracker consentTracker = dataManager.consentTracker;
                // The consent tracker's pending preference is cleared only when the tracker is
                // both active and ready.
                if (consentTracker.isActive() && consentTracker.isReady()) {
                    PreferenceStore trackerPrefs = consentTracker.app.preferences;
                    AppMeasurementApp.requireStarted(trackerPrefs);
                    trackerPrefs.pendingPref.set(null);
                }
                // When upload is impossible, only diagnostics run, and only if the app is enabled.
                // Missing permissions are each logged. The receiver and service checks are skipped
                // for restricted packages or when config skips them. The id handling, scheduler
                // start and session enqueue in the else branch do not run.
                if (!appMeasurementApp.isUploadPossible()) {
                    if (appMeasurementApp.isEnabled()) {
                        AppMeasurementApp.requireStarted(triggerSource);
                        if (!triggerSource.hasPermission("android.permission.INTERNET")) {
                            AppMeasurementApp.requireReady(appLogger);
                            appLogger.error.log("App is missing INTERNET permission");
                        }
                        if (!triggerSource.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            AppMeasurementApp.requireReady(appLogger);
                            appLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context = appMeasurementApp.context;
                        if (!PackageChecker.of(context).isRestricted() && !config.isServiceCheckSkipped()) {
                            if (!TriggerSource.isReceiverEnabled(context)) {
                                AppMeasurementApp.requireReady(appLogger);
                                appLogger.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!TriggerSource.isServiceEnabled(context)) {
                                AppMeasurementApp.requireReady(appLogger);
                                appLogger.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        AppMeasurementApp.requireReady(appLogger);
                        appLogger.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // hasAppIds is true when either the GMP app id or the AdMob app id is
                    // non-empty. Only then are the stored ids compared with the current ones and
                    // written back.
                    boolean appIdEmpty = TextUtils.isEmpty(appMeasurementApp.getConfigStore().getGmpAppId());
                    StringPref idPref = preferenceStore.idPref;
                    boolean hasAppIds = true;
                    if (appIdEmpty) {
                        ConfigStore configStore3 = appMeasurementApp.getConfigStore();
                        configStore3.checkInitialized();
                        hasAppIds = !TextUtils.isEmpty(configStore3.admobAppId);
                    }
                    if (hasAppIds) {
                        appMeasurementApp.verifyThread();
                        String gmpAppId = appMeasurementApp.getConfigStore().getGmpAppId();
                        preferenceStore.checkOnWorker();
                        String storedGmpAppId = preferenceStore.getPrefs().getString("gmp_app_id", null);
                        ConfigStore configStore4 = appMeasurementApp.getConfigStore();
                        configStore4.checkInitialized();
                        String admobAppId = configStore4.admobAppId;
                        preferenceStore.checkOnWorker();
                        if (TriggerSource.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId, preferenceStore.getPrefs().getString("admob_app_id", null))) {
                            AppMeasurementApp.requireReady(appLogger);
                            appLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                            preferenceStore.checkOnWorker();
                            // clear() removes every key in these preferences, so the enabled flag
                            // is read first and written back afterwards when it was set. The
                            // runner is reset, the service connection is reconnected, first open
                            // is reset to the start time and the stored id is cleared.
                            Boolean enabledFlag = preferenceStore.getEnabledFlag();
                            SharedPreferences.Editor clearEditor = preferenceStore.getPrefs().edit();
                            clearEditor.clear();
                            clearEditor.apply();
                            if (enabledFlag != null) {
                                preferenceStore.setEnabledFlag(enabledFlag);
                            }
                            AppMeasurementApp.requireComponent(appMeasurementApp.analyticsRunner);
                            appMeasurementApp.analyticsRunner.reset();
                            appMeasurementApp.serviceConnection.disconnect();
                            appMeasurementApp.serviceConnection.connectIfNeeded();
                            firstOpenStore.set(startTime);
                            idPref.set(null);
                        }
                        // The current ids are written back on every run where hasAppIds holds, not
                        // only after a change. The next startup therefore compares against them.
                        String newGmpAppId = appMeasurementApp.getConfigStore().getGmpAppId();
                        preferenceStore.checkOnWorker();
                        SharedPreferences.Editor gmpEditor = preferenceStore.getPrefs().edit();
                        gmpEditor.putString("gmp_app_id", newGmpAppId);
                        gmpEditor.apply();
                        ConfigStore configStore5 = appMeasurementApp.getConfigStore();
                        configStore5.checkInitialized();
                        String newAdmobAppId = configStore5.admobAppId;
                        preferenceStore.checkOnWorker();
                        SharedPreferences.Editor admobEditor = preferenceStore.getPrefs().edit();
                        admobEditor.putString("admob_app_id", newAdmobAppId);
                        admobEditor.apply();
                    }
                    // Without analytics storage consent the stored id is cleared first, so
                    // applyStoredId receives null.
                    if (!preferenceStore.getConsent().isGranted(analyticsType)) {
                        idPref.set(null);
                    }
                    AppMeasurementApp.requireComponent(dataManager);
                    dataManager.applyStoredId(idPref.get());
                    AppMeasurementApp.requireStarted(triggerSource);
                    boolean remoteConfigPresent = false;
                    try {
                        // The app's class loader is probed for the remote config class. If that
                        // class is absent, any stored rollouts value is logged as a warning and
                        // cleared.
                        triggerSource.getContext().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        remoteConfigPresent = true;
                    } catch (ClassNotFoundException ignored) {
                        // Remote Config is not part of the app.
                    }
                    if (!remoteConfigPresent) {
                        StringPref rolloutsPref = preferenceStore.rolloutsPref;
                        if (!TextUtils.isEmpty(rolloutsPref.get())) {
                            AppMeasurementApp.requireReady(appLogger);
                            appLogger.warning.log("Remote config removed with active feature rollouts");
                            rolloutsPref.set(null);
                        }
                    }
                    boolean idsPresent = true;
                    if (TextUtils.isEmpty(appMeasurementApp.getConfigStore().getGmpAppId())) {
                        ConfigStore configStore6 = appMeasurementApp.getConfigStore();
                        configStore6.checkInitialized();
                        idsPresent = !TextUtils.isEmpty(configStore6.admobAppId);
                    }
                    if (idsPresent) {
                        boolean enabled = appMeasurementApp.isEnabled();
                        SharedPreferences storedPrefs = preferenceStore.prefs;
                        // The deferred collection flag is written only when the key is absent, or
                        // the preferences are null, and the config has no collection setting. It
                        // stores the inverse of enabled; for example, enabled false stores true.
                        if ((storedPrefs == null ? true : !storedPrefs.contains("deferred_analytics_collection")) && !config.hasCollectionSetting()) {
                            preferenceStore.setDeferredCollection(!enabled);
                        }
                        if (enabled) {
                            AppMeasurementApp.requireComponent(dataManager);
                            dataManager.onCollectionEnabled();
                        }
                        // The scheduler's controller is started, a value is fetched into a
                        // throwaway AtomicReference, and a SessionRunnable of kind 17 is enqueued.
                        // It receives a snapshot created with false and the stored default
                        // parameters bundle.
                        MeasurementScheduler measurementScheduler = appMeasurementApp.measurement;
                        AppMeasurementApp.requireComponent(measurementScheduler);
                        measurementScheduler.controller.onStart();
                        appMeasurementApp.getServiceConnection().fetchValue(new AtomicReference<>());
                        MeasurementServiceConnection serviceConnection2 = appMeasurementApp.getServiceConnection();
                        Bundle defaultParams = preferenceStore.paramsPref.getBundle();
                        serviceConnection2.checkOnWorker();
                        serviceConnection2.checkInitialized();
                        BundleSnapshot snapshot = serviceConnection2.createSnapshot(false);
                        serviceConnection2.enqueue(new SessionRunnable(serviceConnection2, snapshot, defaultParams, 17));
                    }
                }
                FlagLoader.load();
                if (config.isEnabled(null, Flags.TRIGGERS_ENABLED)) {
                    AppMeasurementApp.requireStarted(triggerSource);
                    if (triggerSource.supportsTriggers()) {
                        AppMeasurementApp.requireComponent(dataManager);
                        BackgroundUploader backgroundUploader = new BackgroundUploader(dataManager, 0);
                        new Thread(backgroundUploader).start();
                    }
                }
                // The startup flag is set only after all of kind 19 has completed without
                // throwing, including when upload was not possible.
                preferenceStore.startupFlag.set(true);
                return;
            case 20:
                // Kind 20: after ensureStarted(), a bundle whose value is null is cleared and any
                // other bundle is stored. Both need a non-null key and a snapshot loaded for it;
                // with no snapshot, nothing happens.
                UploadTask uploadTask = (UploadTask) this.payload;
                uploadTask.controller.ensureStarted();
                EventBundle eventBundle = (EventBundle) this.target;
                if (eventBundle.value.get() == null) {
                    MeasurementController measurementController = uploadTask.controller;
                    String str2 = eventBundle.key;
                    Checks.checkNotNull(str2);
                    BundleSnapshot snapshot2 = measurementController.loadSnapshot(str2);
                    if (snapshot2 != null) {
                        measurementController.clearBundle(eventBundle, snapshot2);
                        return;
                    }
                    return;
                }
                MeasurementController measurementController2 = uploadTask.controller;
                String str3 = eventBundle.key;
                Checks.checkNotNull(str3);
                BundleSnapshot snapshot3 = measurementController2.loadSnapshot(str3);
                if (snapshot3 != null) {
                    measurementController2.storeBundle(eventBundle, snapshot3);
                    return;
                }
                return;
            case 21:
                DataManager dataManager5 = (DataManager) this.target;
                List<EventRecord> list = (List) this.payload;
                dataManager5.checkOnWorker();
                // Kind 21 does nothing below API 30. A record is queued when its id has no stored
                // timestamp or the stored one is strictly older. With 100 stored for id 5, a
                // record stamped 150 is queued and one stamped 100 is not. flushPendingEvents()
                // runs even when nothing was queued.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray recordTimestamps = dataManager5.getPreferences().getRecordTimestamps();
                    for (EventRecord eventRecord : list) {
                        if (!recordTimestamps.contains(eventRecord.id) || ((Long) recordTimestamps.get(eventRecord.id)).longValue() < eventRecord.timestamp) {
                            dataManager5.getPendingEvents().add(eventRecord);
                        }
                    }
                    dataManager5.flushPendingEvents();
                    return;
                }
                return;
            case 22:
                DataManager dataManager6 = (DataManager) this.target;
                String str4 = (String) this.payload;
                ConfigStore sessionConfig = dataManager6.getConfigStore();
                String previousKey = sessionConfig.currentKey;
                // Kind 22 always stores the new key. The config store is reset only when an
                // earlier non-null key differs. Previous "a" with new "b" resets; a null previous
                // key or the same key does not.
                boolean keyChanged = previousKey != null && !previousKey.equals(str4);
                sessionConfig.currentKey = str4;
                if (keyChanged) {
                    dataManager6.getConfigStore().reset();
                    return;
                }
                return;
            case 23:
                DataManager dataManager7 = (DataManager) this.payload;
                AppMeasurementSession session = dataManager7.getSession();
                Long sessionId;
                // Kind 23 produces no session id when analytics storage consent is denied, when
                // the session has expired at the current wall-clock time, or when the stored id is
                // 0. A found id goes through the trigger source's sendLong. Otherwise the receiver
                // gets a null bundle, and a RemoteException from that is logged.
                if (!session.getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    session.getLogger().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    PreferenceStore sessionPrefs = session.getPreferences();
                    if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && session.getPreferences().sessionIdPref.get() != 0L) {
                        sessionId = session.getPreferences().sessionIdPref.get();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    TriggerSource triggerSource2 = ((AppMeasurementApp) dataManager7.host).triggerSource;
                    AppMeasurementApp.requireStarted(triggerSource2);
                    triggerSource2.sendLong((BundleReceiver) this.target, sessionId);
                    return;
                }
                try {
                    ((BundleReceiver) this.target).send(null);
                    return;
                } catch (RemoteException e3) {
                    AppLogger appLogger2 = ((AppMeasurementApp) dataManager7.host).logger;
                    AppMeasurementApp.requireReady(appLogger2);
                    appLogger2.error.logValue(e3, "getSessionId failed with exception");
                    return;
                }
            // Kind 24 passes the target Boolean to setCollectionEnabled with true as the second
            // argument.
            case 24:
                ((DataManager) this.payload).setCollectionEnabled((Boolean) this.target, true);
                return;
            case 25:
                DataManager dataManager8 = (DataManager) this.payload;
                PreferenceStore preferenceStore2 = dataManager8.getPreferences();
                ConsentPolicy consentPolicy2 = (ConsentPolicy) this.target;
                preferenceStore2.checkOnWorker();
                ConsentPolicy storedPolicy = preferenceStore2.getDmaConsent();
                boolean stored;
                // Kind 25 writes the serialized DMA policy only when its source may override the
                // stored source. Otherwise it logs the rejected source and stops. After a write,
                // the change goes to the service through a queued ServiceTask when remote sending
                // is possible, or through refreshConsent(false) otherwise.
                if (ConsentSettings.canOverride(consentPolicy2.source, storedPolicy.source)) {
                    SharedPreferences.Editor dmaEditor = preferenceStore2.getPrefs().edit();
                    dmaEditor.putString("dma_consent_settings", consentPolicy2.serialized);
                    dmaEditor.apply();
                    stored = true;
                } else {
                    stored = false;
                }
                if (stored) {
                    dataManager8.getLogger().verbose.logValue(consentPolicy2, "Setting DMA consent(FE)");
                    boolean sendRemotely = dataManager8.getServiceConnection().canSendRemotely();
                    MeasurementServiceConnection serviceConnection3 = dataManager8.getServiceConnection();
                    if (sendRemotely) {
                        serviceConnection3.checkOnWorker();
                        serviceConnection3.checkInitialized();
                        serviceConnection3.enqueue(new ServiceTask(serviceConnection3, 1));
                        return;
                    } else {
                        serviceConnection3.refreshConsent(false);
                        return;
                    }
                }
                dataManager8.getLogger().info.logValue(consentPolicy2.source, "Lower precedence consent source ignored, proposed source");
                return;
            case 26:
                // Kind 26 sets the event interceptor on the worker after the DataManager is
                // initialized. Null clears it, and setting the same instance again passes. A
                // different instance while one is already set gives Checks.checkState a false
                // condition. The field is assigned afterwards in every case that gets past that
                // check.
                DataManager dataManager9 = ((AppMeasurementDynamiteService) this.payload).app.dataManager;
                AppMeasurementApp.requireComponent(dataManager9);
                RemoteServiceProxy remoteServiceProxy2 = (RemoteServiceProxy) this.target;
                dataManager9.checkOnWorker();
                dataManager9.checkInitialized();
                if (remoteServiceProxy2 != null) {
                    RemoteServiceProxy currentInterceptor = dataManager9.interceptor;
                    if (remoteServiceProxy2 != currentInterceptor) {
                        Checks.checkState("EventInterceptor already set.", currentInterceptor == null);
                    }
                }
                dataManager9.interceptor = remoteServiceProxy2;
                return;
            case 27:
                MeasurementServiceConnection measurementServiceConnection2 = (MeasurementServiceConnection) this.payload;
                // Kind 27 needs a bound service. Without one, an error is logged and the screen is
                // dropped.
                ScreenSink screenSink = measurementServiceConnection2.service;
                if (screenSink == null) {
                    measurementServiceConnection2.getLogger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenRecord screenRecord = (ScreenRecord) this.target;
                    long screenTimestamp;
                    String screenClass;
                    String packageName;
                    String screenName;
                    // A null screen record is still sent, as timestamp 0 with null name and class
                    // plus the package name. onServiceUsed() runs only after sendScreen returns
                    // without an exception.
                    if (screenRecord == null) {
                        packageName = measurementServiceConnection2.getContext().getPackageName();
                        screenTimestamp = 0L;
                        screenName = null;
                        screenClass = null;
                    } else {
                        screenTimestamp = screenRecord.timestamp;
                        screenName = screenRecord.name;
                        screenClass = screenRecord.className;
                        packageName = measurementServiceConnection2.getContext().getPackageName();
                    }
                    screenSink.sendScreen(screenTimestamp, screenName, screenClass, packageName);
                    measurementServiceConnection2.onServiceUsed();
                    return;
                } catch (RemoteException e4) {
                    measurementServiceConnection2.getLogger().error.logValue(e4, "Failed to send current screen to the service");
                    return;
                }
            case 28:
                // Kind 28 target is the ComponentName and payload the holder of the service
                // connection.
                onServiceDisconnected();
                return;
        }
    }

    /**
     * Only kind 17 adds anything: a new node holding the ResultCallback is linked after the
     * helper's current tail, and the tail advances to it. Every other kind uses Object's default
     * text.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 17:
                ToStringHelper toStringHelper = new ToStringHelper(DispatchTask.class.getSimpleName());
                ResultCallback resultCallback = (ResultCallback) this.payload;
                RemoteServiceProxy remoteServiceProxy = new RemoteServiceProxy(20, null);
                ((RemoteServiceProxy) toStringHelper.tail).next = remoteServiceProxy;
                toStringHelper.tail = remoteServiceProxy;
                remoteServiceProxy.value = resultCallback;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Acts only while a service is still set. It clears the service, logs the component and calls
     * connectIfNeeded(). A second disconnect notice finds the service already null and does
     * nothing, so it does not reconnect twice.
     */
    private final void onServiceDisconnected() {
        MeasurementServiceConnection measurementServiceConnection = ((MeasurementServiceHolder) this.payload).connection;
        ComponentName componentName = (ComponentName) this.target;
        measurementServiceConnection.checkOnWorker();
        if (measurementServiceConnection.service != null) {
            measurementServiceConnection.service = null;
            measurementServiceConnection.getLogger().verbose.logValue(componentName, "Disconnected from device MeasurementService");
            measurementServiceConnection.checkOnWorker();
            measurementServiceConnection.connectIfNeeded();
        }
    }

    /**
     * Under the client's monitor, looks up the request by id. A request already answered or
     * removed is absent, and nothing happens. Otherwise it is removed, failed with a
     * RequestException, and the client checks whether it is now idle. For example, a request with
     * id 7 that was answered earlier is skipped.
     */
    private final void timeOutRequest() {
        MessengerClient messengerClient = (MessengerClient) this.target;
        int i = ((PendingRequest) this.payload).id;
        synchronized (messengerClient) {
            PendingRequest pendingRequest = (PendingRequest) messengerClient.requests.get(i);
            if (pendingRequest != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + i);
                messengerClient.requests.remove(i);
                pendingRequest.fail(new RequestException("Timed out waiting for response", null));
                messengerClient.checkIdle();
            }
        }
    }

    /**
     * Must run on the controller's worker, as checkOnWorker() checks after ensureStarted(). The
     * pending list is created on first use, then the runnable is appended and runPending() is
     * asked to run the queue.
     */
    private final void queueRunnable() {
        MeasurementController measurementController = (MeasurementController) this.target;
        measurementController.ensureStarted();
        Runnable runnable = (Runnable) this.payload;
        measurementController.getWorker().checkOnWorker();
        if (measurementController.pendingTasks == null) {
            measurementController.pendingTasks = new ArrayList<>();
        }
        measurementController.pendingTasks.add(runnable);
        measurementController.runPending();
    }
}
