package dash;

import manifest.SegmentUri;

/**
 * An index of a period's media segments: their count, numbers, times, durations, URLs and
 * availability.
 */
public interface SegmentIndex {
    long getSegmentCount(long periodDurationUs);

    long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    SegmentUri getSegmentUrl(long segmentNum);

    long getTimeUs(long segmentNum);

    long getSegmentNum(long timeUs, long periodDurationUs);

    boolean isExplicit();

    long getDurationUs(long segmentNum, long periodDurationUs);

    long getFirstSegmentNum();
}
