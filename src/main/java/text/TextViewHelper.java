package text;

import android.widget.TextView;

/**
 * A helper bound to one TextView.
 */
public class TextViewHelper {
    private final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
