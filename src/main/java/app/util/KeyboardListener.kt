package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * Tells when the soft keyboard opens or closes over the fragment's view: after each layout the
 * visible part of the window is compared with the view's root; the keyboard counts as shown when it
 * covers more than 15 % of it. onVisibilityChanged gets each change (not the first state). The
 * listener goes away with the fragment's view.
 */
class KeyboardListener(private val view: View, fragment: Fragment) : ViewTreeObserver.OnGlobalLayoutListener {
    var onVisibilityChanged: ((Boolean) -> Unit)? = null
    private var isVisible = false
    private val visibleFrame = Rect()
    private var observer: ViewTreeObserver = view.viewTreeObserver

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            if (owner == null && observer.isAlive) observer.removeOnGlobalLayoutListener(this)
        }
    }

    override fun onGlobalLayout() {
        observer = view.viewTreeObserver
        view.getWindowVisibleDisplayFrame(visibleFrame)
        val rootHeight = view.rootView.height
        val visible = rootHeight > 0 && rootHeight - visibleFrame.bottom > rootHeight * 0.15
        if (visible != isVisible) {
            isVisible = visible
            onVisibilityChanged?.invoke(visible)
        }
    }
}
