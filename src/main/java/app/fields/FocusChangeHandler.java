/*
 * On losing focus, shows the incorrect-format error if validate returns 3; missing values (2) and
 * gaining focus never raise an error here.
 */
package app.fields;

import android.view.View;

import com.adyen.checkout.ui.internal.openinvoice.view.InputErrorFeedbackLayout;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final InputFieldController owner;

    public FocusChangeHandler(InputFieldController controller) {
        owner = controller;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && owner.validator.validate() == 3) {
            owner.showErrorState(InputErrorFeedbackLayout.a_2.INCORRECT_FORMAT);
        }
    }
}
