package app.util

import android.view.View
import android.widget.TextView

/**
 * Shows the text, or hides the view when there is no text.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}
