package source;

/**
 * Told when a source wants to keep loading.
 */
public interface LoadCallback {
    void onContinueLoadingRequested(SampleSource source);
}
