/*
 * Answers questions about the running environment by asking the Android platform: permission
 * checks, whether the measurement receiver or service is enabled, the API level needed for
 * triggers, the installed Play services version and whether stored app ids changed. The instance
 * methods go through the host's context and logger. The component and id checks are static and
 * take what they need as arguments.
 */
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.BundleReceiver;

/** Environment checks: permissions, receiver and service, debug app, trigger support, ids. */
public class TriggerSource extends Component {
    public TriggerSource(AppMeasurementApp host) {
        super(host);
    }

    public boolean matchesDebugApp(String packageName, String debugApp) {
        // A null or empty package never matches, even when debugApp is also empty.
        return !TextUtils.isEmpty(packageName) && packageName.equals(debugApp);
    }

    /** Triggers need API 30. */
    public boolean supportsTriggers() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public boolean hasPermission(String permission) {
        return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", false);
    }

    public static boolean isServiceEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementService", true);
    }

    /**
     * Both lookups pass flags 0 and return the enabled field of the component info; a component
     * not found in the package reads as not enabled.
     */
    private static boolean isEnabled(Context context, String className, boolean service) {
        ComponentName name = new ComponentName(context, className);
        try {
            PackageManager pm = context.getPackageManager();
            return (service ? pm.getServiceInfo(name, 0) : pm.getReceiverInfo(name, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when a stored id exists and differs from the current one. */
    public static boolean appIdsChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return changed(gmpAppId, storedGmpAppId) || changed(admobAppId, storedAdmobAppId);
    }

    /**
     * An empty or null stored id never counts as a change: stored "" with current "x" gives false,
     * while stored "a" with current "b" gives true.
     */
    private static boolean changed(String id, String storedId) {
        return !TextUtils.isEmpty(storedId) && !storedId.equals(id);
    }

    /** Sends the value under "value"; a failure is logged. */
    public void sendLong(BundleReceiver receiver, Long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("value", value);
        try {
            receiver.send(bundle);
        } catch (RemoteException e) {
            getLogger().error.logValue(e, "Error returning long value to wrapper");
        }
    }

    /** Version of the installed Play services, 0 when absent. */
    public long getServiceVersion() {
        try {
            // A missing Play services package throws NameNotFoundException, which becomes 0 below;
            // usesRemoteService treats 0 as absent.
            return getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
