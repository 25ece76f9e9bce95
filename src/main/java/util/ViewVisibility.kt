package util

import android.view.View
import android.widget.TextView

/** Hides the view (GONE). */
fun View.setGone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Shows the text, or hides the view when the text is null or blank. */
fun TextView.setGoneIfNullOrBlank(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}
