/*
 * Validates an email field on each text change: optional details are always valid (1), empty
 * required text gives 2, text matching Android's email pattern gives 1, and anything else gives 3.
 */
package app.fields;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.adyen.checkout.core.model.InputDetail;

import watchers.TextChangeWatcher;

public final class EmailValidator extends BaseValidator {

    public InputDetail detail;
    public EditText editText;

    public EmailValidator(InputDetail detail, EditText editText) {
        this.detail = detail;
        this.editText = editText;
        // Rechecking after each edit lets the listener hear validity flips while the user types.
        this.editText.addTextChangedListener(new TextChangeWatcher(0) {
            @Override
            public void afterTextChanged(Editable s) {
                updateState();
            }
        });
    }

    @Override
    public int validate() {
        // Optional is checked first, so even malformed text passes.
        if (detail.isOptional()) {
            return 1;
        } else if (TextUtils.isEmpty(editText.getText())) {
            return 2;
        } else if (Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches()) {
            return 1;
        } else {
            return 3;
        }
    }
}
