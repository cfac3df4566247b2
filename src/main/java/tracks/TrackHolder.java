package tracks;

import source.SampleSource;
import source.TrackGroupArray;

/**
 * One member of a batch, loading ahead as a sample source. The engine sets its positions and
 * clears loading when a load ends; its track groups are set once it is prepared.
 */
public class TrackHolder implements SampleSource {
    public TrackGroupArray trackGroups;
    public long nextLoadPositionUs;
    public long bufferedPositionUs;
    public boolean loading;

    /** Track groups may be read only after preparation. */
    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("not prepared");
        }
    }

    @Override
    public long getNextLoadPositionUs() {
        return nextLoadPositionUs;
    }

    /** Starts a load unless one is running; true when it started one. */
    @Override
    public boolean continueLoading(long positionUs) {
        return !loading && (loading = true);
    }

    /** Keeps everything it has buffered. */
    @Override
    public void reevaluateBuffer(long positionUs) {}

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public long getBufferedPositionUs() {
        return bufferedPositionUs;
    }
}
