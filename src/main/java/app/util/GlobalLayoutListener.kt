package app.util

import android.view.ViewTreeObserver

/**
 * After each layout pass, tells the observer's listener whether its main view is visible on the
 * screen; the view's visible part is kept in the observer's visibleRect.
 */
class GlobalLayoutListener(private val observer: LayoutVisibilityObserver) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visible = observer.layoutMainView.isShown &&
                observer.layoutMainView.getGlobalVisibleRect(observer.visibleRect)
        observer.visibilityListener?.invoke(visible)
    }
}
