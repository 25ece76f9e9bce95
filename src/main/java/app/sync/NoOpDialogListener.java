/*
 * Dialog button listener whose every kind returns without doing anything, leaving the dialog's
 * default button behaviour.
 */
package app.sync;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    // 0: No Operation
    // 1: No Operation
    // Otherwise: No Operation
    public final int kind;

    public NoOpDialogListener(int kind) {
        this.kind = kind;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: return;
            case 1: return;
            case 0: return;
        }
    }
}
