/*
 * Validates a spinner field: code 1 when the detail is optional or the selected Item has a
 * non-empty id, else 2; a null spinner or a null selection counts as missing.
 */
package app.fields;

import android.text.TextUtils;
import android.widget.Spinner;

import com.adyen.checkout.core.model.InputDetail;
import com.adyen.checkout.core.model.Item;

final public class SpinnerValidator extends BaseValidator {

    public InputDetail detail;
    public Spinner spinner;

    /**
     * Installs no listener, so updateState runs only when other code calls it.
     */
    public SpinnerValidator(Spinner spinner, InputDetail detail) {
        this.detail = detail;
        this.spinner = spinner;
    }

    @Override
    public int validate() {
        return detail.isOptional() || spinner != null
                && spinner.getSelectedItem() != null
                && (!TextUtils.isEmpty(((Item)spinner.getSelectedItem()).getId()))
                ? 1 : 2;
    }
}
