package app.util

import android.content.Context

/**
 * A height given in density-independent pixels (as the server sends a web widget's height) in
 * this screen's pixels.
 */
fun Context.scaledHeight(height: Int): Int = ViewVisibility.dpToPx(this, height)
