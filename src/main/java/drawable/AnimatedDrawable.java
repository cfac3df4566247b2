package drawable;

import android.graphics.drawable.AnimationDrawable;

/**
 * A frame animation that is stepped by hand: TaskRunnable 1 moves it on and redraws it.
 */
public class AnimatedDrawable extends AnimationDrawable {
    /**
     * Moves to the next frame (after the last comes the first), or back to the first frame when
     * advance is false.
     */
    public void animate(boolean advance) {
        selectDrawable(advance ? (getCurrentIndex() + 1) % getNumberOfFrames() : 0);
    }
}
