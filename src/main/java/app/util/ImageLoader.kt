package app.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.chat.ui.ShowContent
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import android.graphics.drawable.Drawable
import app.model.ImageMeta
import imageloading.ImageLoadCallback

/** Image and screen helpers of the screens. */
object ImageLoader {

    /** Tints [view]'s background (its shape keeps its outline) with [color]. */
    @JvmStatic
    fun tintBackground(view: View, color: Int) {
        androidx.core.view.ViewCompat.setBackgroundTintList(view, android.content.res.ColorStateList.valueOf(color))
    }

    /** Sets [view]'s background to the plain [color]. */
    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    /** The width of the activity's display in pixels. */
    @JvmStatic
    fun getWidth(activity: Activity): Int = displayMetrics(activity).widthPixels

    /** The height of the activity's display in pixels. */
    @JvmStatic
    fun getHeight(activity: Activity): Int = displayMetrics(activity).heightPixels

    private fun displayMetrics(activity: Activity): DisplayMetrics =
        DisplayMetrics().also { activity.windowManager.defaultDisplay.getMetrics(it) }

    /** Loads the show's cover image (its image meta's path or URL) into [imageView]. */
    @JvmStatic
    fun loadCover(context: Context, showContent: ShowContent, imageView: ImageView) {
        Glide.with(context).load(showContent.imageMeta?.imagePath).into(imageView)
    }

    /** Focuses [view] and shows the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Loads the image of [imageMeta] (its path or URL, cached per update time) into [imageView],
     * center-cropped with corners of [cornerRadius] pixels: corner mode 6 rounds the top corners
     * only (text follows below the image), any other mode all four. Without image meta the view is
     * cleared. [listener] hears when the image is drawn or failed.
     */
    @JvmStatic
    fun load(
        context: Context,
        imageView: ImageView,
        imageMeta: ImageMeta?,
        cornerMode: Int,
        cornerRadius: Int,
        priority: Priority = Priority.NORMAL,
        listener: ImageLoadCallback<Drawable>? = null
    ) {
        if (imageMeta == null) {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        val radius = cornerRadius.toFloat()
        val corners = if (cornerMode == 6) GranularRoundedCorners(radius, radius, 0f, 0f)
            else GranularRoundedCorners(radius, radius, radius, radius)
        var request = Glide.with(context).load(imageMeta.imagePath)
            .signature(ObjectKey(imageMeta.updatedAt))
            .priority(priority)
            .transform(MultiTransformation(CenterCrop(), corners))
        if (listener != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                             dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    listener.onResourceReady(resource)
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                                          isFirstResource: Boolean): Boolean {
                    listener.onLoadFailed(e)
                    return false
                }
            })
        }
        request.into(imageView)
    }
}
