/*
 * Applies field states to an EditText: errors tint its background with the error color, while
 * normal and disabled clear the tint and set enabled.
 */
package app.fields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.EditText;

import com.garnoro.close.R;

import compat.ContextColors;

public final class EditTextStyler implements FieldStyler {

    public EditText editText;

    public EditTextStyler(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void showError() {
        Context context = editText.getContext();
        Object lock = ContextColors.lock;
        int errorColor = ContextColors.ColorLookup.getColor(context, R.color.error);
        // SRC_IN recolors only the drawable's opaque pixels, so the background keeps its shape but
        // takes the error color.
        editText.getBackground().setColorFilter(errorColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void showNormal() {
        // Clearing the filter removes any error tint; showError itself never changes enabled.
        editText.getBackground().clearColorFilter();
        editText.setEnabled(true);
    }

    @Override
    public void showDisabled() {
        editText.getBackground().clearColorFilter();
        editText.setEnabled(false);
    }

}
