/*
 * Holds a survey answer bar whose single button follows the selected option. While nothing is
 * selected, the button is disabled and shows the empty text. Once an option is selected, the
 * button is enabled and shows that option's name. setupSurvey loads the options of every question,
 * setupLoading disables the button while sending and setupSubmit restores it from the selection.
 * The option-select and submit callbacks are only stored here, and button clicks go to a
 * ViewClickListener with code 0.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.SurveyQuestionOption
import app.model.Show
import app.model.full.SurveyFull
import app.util.ShowUtils
import com.garnoro.close.R
import listeners.ViewClickListener

class SurveyActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the options of all questions together, refilled by setupSurvey.
     */
    val options: ArrayList<SurveyQuestionOption> = arrayListOf()

    /**
     * Null means no option is chosen. updateSendButton is the only reader here, and it is not
     * reset when a new survey is set up.
     */
    var selectedSurvey: SurveyQuestionOption? = null

    var onOptionSelectListener: ((SurveyQuestionOption) -> Unit)? = null
    @JvmField
    var onSubmitListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.item_survey_action_view, this)
        findViewById<Button>(R.id.detailSurveySelectButton).setOnClickListener(ViewClickListener(this, 0))
    }

    fun updateSendButton() {
        val survey = selectedSurvey
        if (survey != null) {
            // If an option is selected but its name is null, this block is skipped. The button
            // then keeps its previous text and enabled state.
            survey.name?.let { name ->
                findViewById<Button>(R.id.detailSurveySelectButton).text =
                    context.getString(R.string.survey_selector_detail_button_send_selected, name)
                findViewById<Button>(R.id.detailSurveySelectButton).isEnabled = true
            }
        } else {
            findViewById<Button>(R.id.detailSurveySelectButton).text =
                context.getString(R.string.survey_selector_detail_button_send_empty)
            findViewById<Button>(R.id.detailSurveySelectButton).isEnabled = false
        }
    }

    fun setOnSubmitSurveyClickListener(onSubmitSurveyClickListener: () -> Unit) {
        onSubmitListener = onSubmitSurveyClickListener
    }

    fun setOnSurveyQuestionOptionSelectListener(onSurveyQuestionOptionSelectListener: (SurveyQuestionOption) -> Unit) {
        onOptionSelectListener = onSurveyQuestionOptionSelectListener
    }

    fun setShowBackgroundColor(show: Show) {
        val button: Button = findViewById(R.id.detailSurveySelectButton)
        ShowUtils.applyButtonColors(button, show)
    }

    /** Takes the survey's options (in their order). */
    fun setupSurvey(surveyFull: SurveyFull) {
        options.clear()
        // Options are ordered by SurveyQuestionOption's natural ordering, not by question. For
        // example, questions with options [b, a] and [c] give [a, b, c].
        options.addAll(surveyFull.questions.flatMap { it.options }.sorted())
        updateSendButton()
    }

    /** While the answer is sent, the button is disabled. */
    fun setupLoading() {
        findViewById<Button>(R.id.detailSurveySelectButton).isEnabled = false
    }

    /** Ready to send again: the button follows the selection. */
    fun setupSubmit() {
        updateSendButton()
    }
}
