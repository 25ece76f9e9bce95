/*
 * A RelativeLayout that wraps an inflated MaterialButton and ProgressBar. startLoading disables
 * the button at once and, after 500 ms, swaps its text for the progress bar. finishLoading cancels
 * any pending swap, restores the saved text, hides the progress bar, sets the enabled state and
 * resets the tint. Loads that finish within 500 ms therefore never show the progress bar.
 */
package com.garnoro.close.ui.view

import app.chat.actions.DispatchingClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.google.android.material.button.MaterialButton
import com.garnoro.close.R
import androidx.core.content.ContextCompat as ColorHelper

class LoadingButton(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    /**
     * Clears the button text and shows the progress bar; it runs only through the postDelayed in
     * startLoading.
     */
    private val enableButtonRunnable = Runnable { findViewById<MaterialButton>(R.id.button).text = ""; findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE }
    /**
     * Only setButtonText updates this, so text set on the inner button by other means is replaced
     * when finishLoading runs.
     */
    private var buttonText: String = ""

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        View.inflate(context, R.layout.view_loading_button, this)
    }

    fun finishLoading(enableButton: Boolean) {
        // Cancelling first stops a swap scheduled by startLoading from showing the progress bar
        // after loading has finished.
        removeCallbacks(enableButtonRunnable)
        findViewById<MaterialButton>(R.id.button).isEnabled = enableButton
        findViewById<MaterialButton>(R.id.button).text = buttonText
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<MaterialButton>(R.id.button).backgroundTintList = ColorHelper.getColorStateList(context, R.color.material_button)
    }

    fun startLoading() {
        // Dropping any pending runnable means repeated calls leave one timer, counted from the
        // latest call.
        removeCallbacks(enableButtonRunnable)
        findViewById<MaterialButton>(R.id.button).isEnabled = false
        postDelayed(enableButtonRunnable, 500L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A runnable still pending when the view detaches would otherwise run later against the
        // detached view.
        removeCallbacks(enableButtonRunnable)
    }

    fun setButtonEnabled(enabled: Boolean) {
        findViewById<MaterialButton>(R.id.button).isEnabled = enabled
    }

    fun setButtonText(text: String) {
        this.buttonText = text
        findViewById<MaterialButton>(R.id.button).text = text
    }

    /** The view with [id] inside this button (the merged listener classes look views up by id). */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * The listener goes on the inner button, wrapped in a DispatchingClickListener built with this
     * view and 6.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        findViewById<MaterialButton>(R.id.button).setOnClickListener(DispatchingClickListener(this, 6, l))
    }
}
