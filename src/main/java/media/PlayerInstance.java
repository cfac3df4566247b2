package media;

/**
 * The player whose position is polled. The playing engine is not part of this project: it sets
 * these three values, and the getters report them.
 */
public class PlayerInstance {
    public long currentPosition;
    public int playbackState;
    public boolean playing;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isPlaying() {
        return playing;
    }
}
