/*
 * Registers a global layout listener on the view at construction and passes itself in, so the
 * listener can reach visibleRect and visibilityListener.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner

class LayoutVisibilityObserver(val layoutMainView: View, val lifecycleOwner: LifecycleOwner) {
    val visibleRect = Rect()
    var visibilityListener: ((Boolean) -> Unit)? = null

    init {
        // Add the global layout listener
        layoutMainView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
    }
}
