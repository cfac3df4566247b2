package scroll;

/**
 * The speed ramp of an AutoScroller. Times are animation-clock milliseconds.
 */
public class ScrollerState {
    public long startTime;
    /** When a stop was requested, or -1 if none was. */
    public long stopTime = -1L;
    /** Time of the last scroll step. */
    public long deltaTime;
    /** Ramp value from which the ramp-down after a stop goes on. */
    public float stopValue;
    public int rampUpDuration = 500;
    public int effectiveRampDown = 500;
    /** Pixels per millisecond at full speed; the sign gives the direction. */
    public float targetVelocityY;

    /**
     * The ramp value at time: from 0 at startTime it rises to 0.5 (full speed) over
     * rampUpDuration. After a stop it goes from 1 - stopValue up to 1 (no speed) over
     * effectiveRampDown.
     */
    public float valueAt(long time) {
        if (stopTime < 0 || time < stopTime) {
            return 0.5f * ramp(time - startTime, rampUpDuration);
        }
        return 1 - stopValue + stopValue * ramp(time - stopTime, effectiveRampDown);
    }

    private static float ramp(long elapsed, int duration) {
        return Math.max(0f, Math.min(1f, elapsed / (float) duration));
    }
}
