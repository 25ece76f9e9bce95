/*
 * Saves a free-text survey answer on every keystroke. Each change records the current text for the
 * question, clears the fragment's isLayoutRefreshed flag and re-renders the message's buttons for
 * this index.
 */
package app.chat.click

import android.text.Editable
import android.text.TextWatcher
import app.chat.ui.ChatMessageContent
import app.model.SurveyQuestion
import app.model.full.SurveyFull

class SurveyTextWatcher(
    val adapter: SurveyViewHolder,
    val surveyFull: SurveyFull,
    val question: SurveyQuestion,
    val messageContent: ChatMessageContent,
    val index: Int,
    val isLast: Boolean
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // The whole current text is taken, not just the changed range; a null sequence becomes the
        // string "null".
        val value = sequence.toString()
        // The answer is skipped when viewModel is null, but the flag reset and button rendering
        // still run.
        adapter.chatFragment.viewModel?.recordSurveyAnswer(surveyFull, question.id, value)
        adapter.chatFragment.isLayoutRefreshed = false
        adapter.renderButtons(messageContent.chatMessage, surveyFull, index, isLast)
    }
}
