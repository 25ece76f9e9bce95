/*
 * Treats the edited text as the first code segment and, once it holds three characters, moves
 * focus to the second input and reports the code when that input also holds three.
 */
package verification

import android.text.Editable

import com.garnoro.close.R
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.PasteActionEditText

import watcher.SimpleTextWatcher

class SecondCodeTextWatcher(
    private val view: VerificationCodeView,
) : SimpleTextWatcher(1) {
    override fun afterTextChanged(text: Editable) {
        view.setRetryButtonVisible(false)
        val firstSegment = text.toString()
        val secondSegment =
            (view.findCachedViewById(R.id.verificationCodeInputSecond) as PasteActionEditText).text.toString()

        // For example, a first segment of "123" with a second of "45" moves focus with the cursor
        // at 2 but reports nothing, while a first segment of "12" stops here.
        if (firstSegment.length != 3) return

        // The first part is complete, so continue in the second input.
        (view.findCachedViewById(R.id.verificationCodeInputSecond) as PasteActionEditText).requestFocus()
        (view.findCachedViewById(R.id.verificationCodeInputSecond) as PasteActionEditText).setSelection(secondSegment.length)

        if (secondSegment.length == 3) {
            view.error = null
            view.notifyCodeProvided(firstSegment, secondSegment)
        }
    }
}
