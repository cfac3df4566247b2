package messaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.MessengerHost;
import com.google.android.gms.common.internal.ServiceBroker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import accounts.SignInResponse;
import api.*;
import app.billing.ConnectionRequest;
import app.dispatch.TaskRunnable;
import app.tasks.DispatchTask;
import app.telemetry.ClientTelemetryServiceProxy;
import clients.ConnectionClient;
import connection.ConnectionResult;
import handlers.HandlerHolder;
import jobs.*;
import rpc.RpcClient;
import signin.SignInRequest;
import sync.SyncManager;
import wakelock.WakeLockRecord;

@RunWith(RobolectricTestRunner.class)
public class IpcJobsTest {
    /**
     * One thread, so an empty task submitted later runs after everything queued before it.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final ApiClientEntry entry = new ApiClientEntry();
    /**
     * Status 0, passed wherever a test expects the success path.
     */
    private final ConnectionResult ok = new ConnectionResult(0);

    /**
     * Adds a new request to the client's requests map under its own id; the messenger test expects
     * that id to reach the host.
     */
    private PendingRequest requestOn(MessengerClient client) {
        PendingRequest request = new PendingRequest();
        client.requests.put(request.id, request);
        return request;
    }

    /**
     * Returns the message of the exception the request failed with; the lambda reads e without a
     * check, so call it only on a request that failed.
     */
    private static String failure(PendingRequest request) {
        return request.handle((v, e) -> e.getMessage()).join();
    }

    /**
     * Maps a fresh key to the shared entry, so failures routed through the returned request land
     * in entry.failure.
     */
    private ConnectionRequest connection(ConnectionClient client) {
        ApiClientRegistry registry = new ApiClientRegistry();
        ApiKey key = new ApiKey();
        registry.clients.put(key, entry);
        return new ConnectionRequest(registry, key, client);
    }

    @Test
    public void connectedMessengerSendsRequestsAndOtherBindersDisconnect() throws Exception {
        MessengerClient client = new MessengerClient(executor);
        PendingRequest request = requestOn(client);
        MessengerHost host = new MessengerHost();
        new DispatchTask(client, host.messenger.getBinder(), 12).run();
        // Waiting on an empty task flushes the work the dispatch put on the executor, and idling
        // the main looper then delivers the messages to MessengerHost.
        executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, client.state);
        assertEquals(List.of(request.id), host.requestIds);
        // One task is still queued on the executor after the connection.
        assertEquals(1, executor.getQueue().size());
        // A null binder fails the waiting request with this message.
        new DispatchTask(client, null, 12).run();
        assertEquals("Null service connection", failure(request));
        PendingRequest other = requestOn(client);
        // A plain Binder lacks the messenger interface, so the client moves to state 4 and fails
        // the new request.
        new DispatchTask(client, new Binder(), 12).run();
        assertEquals(4, client.state);
        assertTrue(failure(other).startsWith("Invalid interface descriptor"));
    }

    @Test
    public void requestTimesOutOnlyOnce() {
        MessengerClient client = new MessengerClient(executor);
        PendingRequest request = requestOn(client);
        client.state = 2;
        // The same task object is run twice to check that a second timeout is ignored.
        DispatchTask timeout = new DispatchTask(client, request, 13);
        timeout.run();
        assertEquals("Timed out waiting for response", failure(request));
        assertEquals(3, client.state);
        // Once the request has failed, running the timeout again leaves the reset state 2 alone.
        client.state = 2;
        timeout.run();
        assertEquals(2, client.state);
    }

    @Test
    public void connectionResultReachesEntryOrAsksForTheService() {
        ServiceBroker broker = new ServiceBroker();
        Set<String> scopes = Set.of("profile");
        ConnectionRequest request = connection(new ConnectionClient(broker, scopes, false));
        // A failed result with status 4 goes to the entry, and the broker is not called.
        new DispatchTask(new ConnectionResult(4), request, 14).run();
        assertEquals(4, entry.failure.statusCode);
        assertNull(broker.scopes);
        // Success asks the broker, passing the client's scopes, and stores the returned binder as
        // the client's service.
        new DispatchTask(ok, request, 14).run();
        assertSame(scopes, broker.scopes);
        assertNotNull(request.client.service);
    }

    @Test
    public void signInOutcomes() {
        ServiceBroker broker = new ServiceBroker();
        // With true, a successful connection result on this client does not reach the broker, as
        // checked after the sign-in failures below.
        ConnectionRequest request = connection(new ConnectionClient(broker, Set.of(), true));
        ConnectionClient signIn = new ConnectionClient(broker, Set.of(), false);
        SignInCoordinator coordinator = new SignInCoordinator(request, Set.of("email"), signIn);
        // The outer status 7, then the inner status 8, each reach the entry; a success with no
        // accessor is reported as status 4.
        new DispatchTask(new SignInRequest(new ConnectionResult(7), null), coordinator, 15).run();
        assertEquals(7, entry.failure.statusCode);
        new DispatchTask(new SignInRequest(ok, new SignInResponse(new ConnectionResult(8), null)), coordinator, 15).run();
        assertEquals(8, entry.failure.statusCode);
        new DispatchTask(new SignInRequest(ok, new SignInResponse(ok, null)), coordinator, 15).run();
        assertEquals(4, entry.failure.statusCode);
        // A success on this client leaves the broker unused, since its scopes are still null.
        new DispatchTask(ok, request, 14).run();
        assertNull(broker.scopes);
        Binder accessor = new Binder();
        // Only a success with an accessor asks the broker, passing the coordinator's scopes rather
        // than the client's, and then disconnects the sign-in client with its reason.
        new DispatchTask(new SignInRequest(ok, new SignInResponse(ok, accessor)), coordinator, 15).run();
        assertSame(accessor, broker.accessor);
        assertEquals(Set.of("email"), broker.scopes);
        assertEquals("Sign-in finished.", signIn.disconnectReason);
    }

    @Test
    public void apiHandleMustBePresent() {
        new DispatchTask(null, new ApiHandle(), 16).run();
        // With no handle the task throws NullPointerException, while a null first argument alone
        // is accepted.
        assertThrows(NullPointerException.class, () -> new DispatchTask(null, null, 16).run());
    }

    @Test
    public void rpcTimeoutFailsOnlyAWaitingCall() {
        RpcClient waiting = new RpcClient();
        RpcClient answered = new RpcClient();
        answered.complete(null);
        // The timeout fails only the call still waiting, leaves the answered one as it was, and
        // logs once under the tag Rpc.
        new TaskRunnable(10, waiting).run();
        new TaskRunnable(10, answered).run();
        assertTrue(waiting.isCompletedExceptionally());
        assertFalse(answered.isCompletedExceptionally());
        assertEquals(1, ShadowLog.getLogsForTag("Rpc").size());
    }

    @Test
    public void heldWakeLockIsForceReleased() {
        WakeLockRecord record = new WakeLockRecord(RuntimeEnvironment.getApplication(), "sync");
        // record.count doubles as the loop counter, so it ends at 3, matching the three
        // acquisitions.
        for (record.count = 0; record.count < 3; record.count++) {
            record.wakeLock.acquire();
        }
        // Force release drops every acquisition and resets the count to 0.
        new TaskRunnable(14, record).run();
        assertFalse(record.isHeld());
        assertEquals(0, record.count);
    }

    @Test
    public void syncAsksForAPass() {
        Account account = new Account("user", "type");
        // One run asks the content resolver for exactly one sync of the account and authority.
        new TaskRunnable(9, new SyncManager(account, "auth")).run();
        assertEquals(1, ShadowContentResolver.getStatus(account, "auth").syncRequests);
    }

    @Test
    public void queuedWorkDrainsOldestFirstAndFinishesOnce() {
        TaskQueue queue = Robolectric.setupService(TaskQueue.class);
        List<Intent> intents = List.of(new Intent("a"), new Intent("b"));
        List<Intent> done = new ArrayList<>();
        for (Intent intent : intents) {
            // Each item's completion callback records its intent, so done shows the order in which
            // items finish.
            queue.pendingWork.add(new TaskItem(intent, () -> done.add(intent)));
        }
        // Both items finish oldest first, and each intent is broadcast in that same order during
        // this call.
        new TaskRunnable(19, new HandlerHolder(queue, new Handler(Looper.getMainLooper()))).run();
        assertEquals(intents, done);
        assertEquals(intents, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
        // Stopping is posted to the main looper, so the service stops itself only once the looper
        // is idled.
        assertFalse(shadowOf(queue).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(queue).isStoppedBySelf());
    }

    @Test
    public void telemetryProxyNamesTheServiceDescriptor() {
        Binder service = new Binder();
        // Attaching with a null owner sets only the descriptor, which the proxy must expose while
        // keeping the same binder.
        service.attachInterface(null, "com.google.android.gms.common.internal.service.IClientTelemetryService");
        ClientTelemetryServiceProxy proxy = new ClientTelemetryServiceProxy(service);
        assertSame(service, proxy.asBinder());
        assertEquals(service.getInterfaceDescriptor(), proxy.descriptor);
    }
}
