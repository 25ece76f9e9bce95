/*
 * Reacts to edits in a verification code input by treating the edited text as the second segment,
 * pairing it with the first input's text, and reporting the code once both segments are complete.
 */
package verification

import android.text.Editable

import com.garnoro.close.R
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.PasteActionEditText

import watcher.SimpleTextWatcher

class FirstCodeTextWatcher(
    private val view: VerificationCodeView,
) : SimpleTextWatcher(1) {
    override fun afterTextChanged(text: Editable) {
        // Any edit hides the retry button, even when the code stays incomplete.
        view.setRetryButtonVisible(false)
        val firstSegment =
            (view.findCachedViewById(R.id.verificationCodeInputFirst) as PasteActionEditText).text.toString()
        val secondSegment = text.toString()
        if (VerificationCodeView.areSegmentsComplete(
                firstSegment,
                secondSegment,
            )
        ) {
            view.error = null
            view.notifyCodeProvided(firstSegment, secondSegment)
        }
    }
}
