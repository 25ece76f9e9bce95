package app.chat.click

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import app.util.show
import com.bumptech.glide.load.engine.GlideException
import com.garnoro.close.R
import imageloading.ImageLoadCallback

/**
 * Image load listener for Glide.
 */
class ImageLoadListener(private val view: View) : ImageLoadCallback<Drawable> {

    /**
     * Runs even when resource is null, so the second overlay is shown once loading ends without
     * failure.
     */
    override fun onResourceReady(resource: Drawable?) {
        // reveal the second image overlay once the image is ready
        view.findViewById<LinearLayout>(R.id.chatMessageImageGroup)
                .findViewById<View>(R.id.chatMessageImageGroupSecondOverlay).show()
    }

    /**
     * A failed load leaves the second overlay as it was; nothing is shown or logged.
     */
    override fun onLoadFailed(e: GlideException?) {
    }
}
