/*
 * Validates a free-text field after every edit: optional details are always valid, otherwise
 * non-empty text gives 1 and empty text gives 2. It never returns 3, so FocusChangeHandler never
 * shows a format error for it.
 */
package app.fields;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.adyen.checkout.core.model.InputDetail;

import watchers.TextChangeWatcher;

public final class TextValidator extends BaseValidator {

    public InputDetail detail;
    public EditText editText;

    public TextValidator(InputDetail detail, EditText editText) {
        this.detail = detail;
        this.editText = editText;
        this.editText.addTextChangedListener(new TextChangeWatcher(0) {
            @Override
            public void afterTextChanged(Editable s) {
                updateState();
            }
        });
    }

    @Override
    public int validate() {
        return detail.isOptional() || !TextUtils.isEmpty(editText.getText()) ?
                1 : 2;
    }
}
