package app.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.chat.ui.ShowContent
import com.bumptech.glide.Glide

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
}
