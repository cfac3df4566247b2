package packages;

import android.content.Context;

/** Checks on the app's package. */
public final class PackageChecker {
    private final Context context;

    private PackageChecker(Context context) {
        this.context = context;
    }

    public static PackageChecker of(Context context) {
        return new PackageChecker(context);
    }

    /** Instant apps cannot declare the measurement receiver and service. */
    public boolean isRestricted() {
        return context.getPackageManager().isInstantApp();
    }
}
