package imageviewer

import android.widget.TextView
import app.util.ViewVisibility

/** Shows [text] in [view], or hides the view when the text is null or empty. */
fun ViewVisibility.bindText(view: TextView, text: CharSequence?) {
    view.text = text
    if (text.isNullOrEmpty()) hide(view) else show(view)
}
