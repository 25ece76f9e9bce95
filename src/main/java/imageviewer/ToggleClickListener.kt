package imageviewer

import android.view.View
import com.garnoro.close.R

/**
 * A tap on an image page shows or hides the viewer's controls (the close button and the bar with
 * the page markers, share and save).
 */
class ToggleClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val root = view.rootView
        val closeButton = root.findViewById<View>(R.id.closeButton) ?: return
        val visibility = if (closeButton.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        closeButton.visibility = visibility
        (root.findViewById<View>(R.id.imagePagingSelectorContainer)?.parent as? View)?.visibility = visibility
    }
}
