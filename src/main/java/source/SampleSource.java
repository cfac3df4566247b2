package source;

/**
 * A source of media samples that loads ahead. Long.MIN_VALUE as a position means finished.
 */
public interface SampleSource {
    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    void reevaluateBuffer(long positionUs);

    boolean isLoading();

    long getBufferedPositionUs();
}
