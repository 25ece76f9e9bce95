package app.util

import android.content.Context

/**
 * A height given in density-independent pixels (as the server sends a web widget's height) in
 * this screen's pixels.
 */
fun Context.scaledHeight(height: Int): Int = (height * resources.displayMetrics.density + 0.5f).toInt()
