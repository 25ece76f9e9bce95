package app.util

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Feedback for the user on a screen. */
object ViewVisibility {

    /**
     * Shows the message briefly over the fragment's screen, on the main thread (callers may be on
     * the API client's thread); without a context nothing is shown.
     */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    /** Makes the view visible. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Takes the view out of the layout. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
