package tracks;

import source.TrackGroupArray;

/**
 * Holders that prepare in parallel. It counts the preparations still pending, keeps the holders'
 * track groups joined once all are prepared, and reports to its callback.
 */
public class TrackBatch {
    public int pendingPrepareCount;
    public TrackHolder[] holders;
    public TrackGroupArray trackGroups;
    public BatchCallback callback;
}
