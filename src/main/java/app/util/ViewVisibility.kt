package app.util

import android.view.View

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
