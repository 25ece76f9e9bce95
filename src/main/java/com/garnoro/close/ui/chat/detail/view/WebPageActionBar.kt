/*
 * Shows a single-button bar for a web page. Callers supply the click listener, the button colours
 * taken from a Show, and optional button text. The background drawable is set before the layout is
 * inflated.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.model.Show
import app.util.ShowUtils
import com.garnoro.close.R

class WebPageActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    init {
        background = ContextCompat.getDrawable(context, R.drawable.action_bar_background)
        inflate(context, R.layout.item_web_page_action_bar, this)
    }

    /**
     * Passing null removes any listener from the button.
     */
    fun setOnButtonClickListener(listener: OnClickListener?) {
        findViewById<Button>(R.id.webPageButton).setOnClickListener(listener)
    }

    fun setShowBackgroundColor(show: Show) {
        val button: Button = findViewById(R.id.webPageButton)
        // The colours are applied to the button only, not to the bar's background.
        ShowUtils.applyButtonColors(button, show)
    }

    /** The button's text; without one the button keeps its text. */
    fun setWebButtonState(buttonText: String?) {
        buttonText?.let { findViewById<Button>(R.id.webPageButton).text = it }
    }
}
