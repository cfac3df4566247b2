package input;

import android.view.KeyEvent;
import android.view.View;

/** Dispatches again, to its view, a key event that no responder handled. */
public final class HandlerHolder {
    public final View view;

    public HandlerHolder(View view) {
        this.view = view;
    }

    public void redispatch(KeyEvent event) {
        view.dispatchKeyEvent(event);
    }
}
