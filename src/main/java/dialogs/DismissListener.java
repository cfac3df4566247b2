package dialogs;

import android.content.DialogInterface;

/**
 * Told that a dialog was dismissed.
 */
public interface DismissListener {
    void onDismiss(DialogInterface dialog);
}
