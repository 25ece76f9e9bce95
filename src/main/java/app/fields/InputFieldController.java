/*
 * Ties one form field together: the validator reports to this controller, a styler is picked by
 * view type, the first InputErrorFeedbackLayout in the container shows messages, and visibility
 * comes from the detail's FieldSetConfiguration. Validity flips arrive through onFocusChanged,
 * which forwards them to registered listeners and clears errors once the value stops being badly
 * formatted. FocusChangeHandler raises the format error on blur.
 */
package app.fields;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.adyen.checkout.core.CheckoutException;
import com.adyen.checkout.core.model.FieldSetConfiguration;
import com.adyen.checkout.core.model.InputDetail;
import com.adyen.checkout.ui.internal.common.view.DatePickerWidget;
import com.adyen.checkout.ui.internal.openinvoice.view.InputErrorFeedbackLayout;

import java.util.HashSet;

public final class InputFieldController implements FocusListener {

    public View view;
    public ViewGroup container;
    public FieldStyler styler;
    public Validator validator;
    public InputDetail detail;
    public InputErrorFeedbackLayout errorLayout;
    public boolean focused;

    public HashSet<FocusListener> listeners = new HashSet<>();

    public InputFieldController(InputDetail inputDetail, View view, LinearLayout container, BaseValidator baseValidator) {
        detail = inputDetail;
        this.view = view;
        this.container = container;
        validator = baseValidator;
        // BaseValidator calls its listener without a null check, so this link must exist before
        // any edit triggers updateState.
        baseValidator.listener = this;

        // Only EditText gets the tinting styler; spinners, date pickers and any other view get
        // ListConverter, which only toggles enabled and shows no error look.
        this.styler = (view instanceof EditText ? new EditTextStyler((EditText)view)
                    : view instanceof Spinner ? new ListConverter(view)
                    : view instanceof DatePickerWidget ? new ListConverter(view)
                    : new ListConverter(view));

        // The first match wins; with none, errorLayout stays null and showErrorState restyles the
        // field without a message.
        for(int i = 0; i < this.container.getChildCount(); ++i) {
            if (this.container.getChildAt(i) instanceof InputErrorFeedbackLayout) {
                errorLayout = (InputErrorFeedbackLayout)this.container.getChildAt(i);
                break;
            }
        }

        // Optional details hide the whole container, whatever the configured visibility.
        if (detail.isOptional()) {
            this.container.setVisibility(View.GONE);
        } else {
            this.container.setVisibility(View.VISIBLE);
            switch (getVisibility()) {
                case EDITABLE:
                    styler.showNormal();
                    break;
                case READ_ONLY:
                    styler.showDisabled();
                    break;
                case HIDDEN:
                    this.container.setVisibility(View.GONE);
                    break;
                default:
                    // Unknown values are logged and handled like EDITABLE.
                    Log.e("f", "Unexpected field visibility - " + getVisibility());
                    styler.showNormal();
            }
        }

        this.view.setOnFocusChangeListener(new FocusChangeHandler(this));
    }

    /**
     * Returns EDITABLE when the detail has no FieldSetConfiguration or the lookup throws
     * CheckoutException.
     */
    public FieldSetConfiguration.FieldVisibility getVisibility() {
        try {
            FieldSetConfiguration config = detail.getConfiguration(FieldSetConfiguration.class);
            if (config != null) {
                return config.getFieldVisibility();
            }
        } catch (CheckoutException e) {
            // field visibility config not found
        }

        return FieldSetConfiguration.FieldVisibility.EDITABLE;
    }

    public void showErrorState(InputErrorFeedbackLayout.a_2 inputErrorFeedbackMessage) {
        // Read-only and hidden fields never show error styling or messages.
        if (getVisibility() != FieldSetConfiguration.FieldVisibility.EDITABLE) {
            return;
        }

        if (inputErrorFeedbackMessage == InputErrorFeedbackLayout.a_2.INCORRECT_FORMAT) {
            styler.showError();
        } else {
            styler.showNormal();
        }

        // Only NONE and INCORRECT_FORMAT reach the layout; any other message restyles the field as
        // normal but leaves the shown message unchanged.
        if (errorLayout != null && (inputErrorFeedbackMessage == InputErrorFeedbackLayout.a_2.NONE || inputErrorFeedbackMessage == InputErrorFeedbackLayout.a_2.INCORRECT_FORMAT)) {
            errorLayout.setErrorState(inputErrorFeedbackMessage);
        }
    }

    @Override
    public void onFocusChanged(boolean focusChanged) {
        // focused starts false, so listeners hear a first valid report but not a first invalid
        // one; after that they hear only flips.
        if (focused != focusChanged) {
            focused = focusChanged;
            synchronized(this) {
                for (FocusListener l : listeners) {
                    l.onFocusChanged(focusChanged);
                }
            }
        }

        // Any code but 3 clears a shown error, so fixing the format or emptying the field removes
        // the message at once.
        if (validator.validate() != 3) {
            showErrorState(InputErrorFeedbackLayout.a_2.NONE);
        }
    }

}
