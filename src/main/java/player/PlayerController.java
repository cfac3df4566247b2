package player;

import android.os.Handler;

import media.PlayerInstance;

/**
 * Polls its player's position on its handler and remembers the last position it reported.
 */
public class PlayerController {
    public PlayerInstance player;
    public Handler handler;
    public long lastPosition;

    /** Records the player's current position as the last one reported. */
    public void onPositionChanged() {
        lastPosition = player.getCurrentPosition();
    }
}
