package wakelock;

import android.content.Context;
import android.os.PowerManager;

/**
 * Counted holds on a platform wake lock; the caller holds {@link #lock} around them.
 */
public final class WakeLockRecord {
    public final Object lock = new Object();
    public final String tag;
    public final PowerManager.WakeLock wakeLock;
    public int count;

    public WakeLockRecord(Context context, String tag) {
        this.tag = tag;
        this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    /** Drops one hold. */
    public void release() {
        count--;
        wakeLock.release();
    }

    /** Drops one hold and the platform lock with it, however often that was acquired. */
    public void forceRelease() {
        wakeLock.setReferenceCounted(false);
        release();
    }
}
