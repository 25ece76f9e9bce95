package verification

import android.view.KeyEvent
import android.view.View
import com.garnoro.close.R
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.PasteActionEditText

/**
 * Backspace in the empty second input of [view] moves the focus back to the end of the first
 * input.
 */
class SecondKeyListener(private val view: VerificationCodeView) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val second = view.findViewById<PasteActionEditText>(R.id.verificationCodeInputSecond)
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && second.text.isNullOrEmpty()) {
            val first = view.findViewById<PasteActionEditText>(R.id.verificationCodeInputFirst)
            first.requestFocus()
            first.setSelection(first.text?.length ?: 0)
            return true
        }
        return false
    }
}
