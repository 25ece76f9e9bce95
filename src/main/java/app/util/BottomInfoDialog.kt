/*
 * Shows a bottom sheet built from the dialog_bottom_sheet layout, filling its title, message and
 * button from the fragment arguments and opening fully expanded. The style is set in the init
 * block before the dialog is created. onCreateDialog expands the sheet, and onViewCreated binds
 * the texts once the view exists. Subclasses can override the two open hooks.
 */
package app.util

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnoro.close.R
import kotlinx.android.synthetic.main.dialog_bottom_sheet.*

open class BottomInfoDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.dialog_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each argument key is optional; setTextOrHide receives null when the arguments or the key
        // are missing.
        bottomDialogTitle.setTextOrHide(arguments?.getCharSequence("ARGS_TITLE"))
        bottomDialogMessage?.setTextOrHide(arguments?.getCharSequence("ARGS_MESSAGE"))
        bottomDialogButton?.setTextOrHide(arguments?.getCharSequence("ARGS_BUTTON"))
        bottomDialogButton.setOnClickListener {
            // Makes the dialog cancelable before dismissing, even if a caller had turned
            // cancelation off.
            isCancelable = true
            dismiss()
        }
    }

    init {
        setStyle(DEFAULT_STYLE, R.style.Theme_MaterialComponents_Light_BottomSheetDialog);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // force expanded behavior
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun onBottomSheetHidden() = Unit

    /** What the button does for a support dialog (FeedbackDialog mails the support); by default nothing. */
    open fun sendFeedbackEmail() = Unit

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
