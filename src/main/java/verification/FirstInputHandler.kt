/*
 * Handles text pasted into the first verification input by passing it to the shared paste logic
 * with that input as the target.
 */
package verification

import com.garnoro.close.R
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.PasteActionEditText

class FirstInputHandler(
    private val view: VerificationCodeView,
) : (String) -> Unit {
    override fun invoke(pastedText: String) =
        VerificationCodeView.applyPastedText(
            view = view,
            pastedInput = pastedText,
            target = view.findCachedViewById(R.id.verificationCodeInputFirst) as PasteActionEditText,
        )
}
