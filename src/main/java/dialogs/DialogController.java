package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Controls one dialog. By default it is its own dismiss listener: a dismiss notice, with or
 * without the dialog, dismisses the dialog it controls.
 */
public class DialogController implements DismissListener {
    public final Dialog dialog;
    public DismissListener dismissListener = this;

    public DialogController(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface ignored) {
        dialog.dismiss();
    }
}
