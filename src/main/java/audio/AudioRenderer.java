package audio;

/**
 * The audio renderer; its sink errors are reported through its event dispatcher.
 */
public class AudioRenderer {
    public AudioEventDispatcher eventDispatcher;
}
