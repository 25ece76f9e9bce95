/*
 * Validates a date field: code 1 when the detail is optional or a date is set, else 2 for missing.
 */
package app.fields;

import com.adyen.checkout.core.model.InputDetail;
import com.adyen.checkout.ui.internal.common.view.DatePickerWidget;

public final class DatePickerValidator extends BaseValidator implements DatePickerWidget.a_2 {

    public InputDetail detail;
    public DatePickerWidget datePicker;

    public DatePickerValidator(InputDetail inputDetail, DatePickerWidget datePickerWidget) {
        detail = inputDetail;
        datePicker = datePickerWidget;
        // Joins the picker's R0 collection; b, the DatePickerWidget.a_2 method, only reruns
        // updateState.
        datePicker.R0.add(this);
    }

    @Override
    public int validate() {
        return detail.isOptional() || datePicker.getDate() != null ? 1 : 2;
    }

    @Override
    public void b() {
        updateState();
    }
}
