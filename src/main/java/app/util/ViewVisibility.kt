package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

/** How long a fade in or out of a view takes. */
private const val FADE_DURATION_MS = 300L

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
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

/** Shows the message briefly; a fragment without a context shows nothing. */
fun Fragment.showToast(message: String) {
    val context = context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Makes the view visible and fades it in from transparent. */
fun View.fadeIn() = fadeInDelayed(0L)

/** Like [fadeIn], the fade starting after [delayMs]; the view stays transparent until then. */
fun View.fadeInDelayed(delayMs: Long) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setStartDelay(delayMs).setDuration(FADE_DURATION_MS).setListener(null)
}

/** Fades a visible view out and then takes it out of the layout; a hidden view stays hidden. */
fun View.fadeOut() {
    animate().cancel()
    if (visibility != View.VISIBLE) return
    animate().alpha(0f).setStartDelay(0L).setDuration(FADE_DURATION_MS).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }
}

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
    fun show(view: View) = view.show()

    /** Takes the view out of the layout. */
    @JvmStatic
    fun hide(view: View) = view.hide()

    /** Shows the message briefly over the fragment's screen; without a context nothing is shown. */
    @JvmStatic
    fun viewShort(fragment: Fragment, message: String) = fragment.showToast(message)

    /** Sets the text view's text (empty for null). */
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }

    /** Density-independent pixels in this screen's pixels, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Hides the soft keyboard shown for the view's window (flags as InputMethodManager takes them). */
    @JvmStatic
    fun hideKeyboard(activity: android.app.Activity, view: View, flags: Int) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, flags)
    }

    /** Hides the soft keyboard shown for the view's window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Fades the view from one opacity to the other (0 or 1) over the short animation time. */
    @JvmStatic
    fun animateAlpha(view: View, from: Int, to: Int) {
        view.alpha = from.toFloat()
        view.animate().alpha(to.toFloat())
            .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
    }
}
