package tracks;

/**
 * The batch's owner. The player engine behind it is not part of this project: it keeps the batch
 * once prepared and counts the batch's requests to keep loading, for the engine to act on.
 */
public class BatchCallback {
    public TrackBatch prepared;
    public int loadRequests;

    public void onContinueLoadingRequested(TrackBatch batch) {
        loadRequests++;
    }

    public void onPeriodPrepared(TrackBatch batch) {
        prepared = batch;
    }
}
