/*
 * Spinner listener that copies the chosen option into its SurveyActionView, calls the view's
 * option listener, and refreshes the send button.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import com.garnoro.close.ui.chat.detail.view.SurveyActionView

class SurveyItemSelectedListener : AdapterView.OnItemSelectedListener {

    val surveyView: SurveyActionView

    constructor(surveyView: SurveyActionView) {
        this.surveyView = surveyView
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // A position outside options sets the selection to null and skips the callback, but
        // updateSendButton still runs.
        surveyView.selectedSurvey = surveyView.options.getOrNull(position)
        surveyView.selectedSurvey?.let { surveyView.onOptionSelectListener?.invoke(it) }
        surveyView.updateSendButton()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
