package util

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the message briefly; a fragment without a context shows nothing. */
fun Fragment.showToast(message: String) {
    val context = context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
