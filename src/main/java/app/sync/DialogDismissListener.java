/*
 * Dialog button listener that, for any kind other than 0 or 1, dismisses the dialog it was clicked
 * in.
 */
package app.sync;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    // 0: No Operation
    // 1: No Operation
    // Otherwise: Dismiss Dialog
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override public final void onClick(final DialogInterface dialog, int which) {
        switch (kind) {
            // The button index is ignored; only the kind decides the action.
            default: dialog.dismiss(); return;
            case 1: return;
            case 0: return;
        }
    }
}
