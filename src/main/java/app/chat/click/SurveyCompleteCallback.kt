/*
 * Submits the survey through the fragment once the chat message dialog is dismissed, using the
 * message and survey given at construction.
 */
package app.chat.click

import app.chat.message.ChatMessageDialog
import app.model.ChatMessage
import app.model.full.SurveyFull

/**
 * Post block that runs when dialog is dismissed
 */
class SurveyCompleteCallback(
    val adapter: SurveyViewHolder,
    val chatMessage: ChatMessage,
    val surveyFull: SurveyFull
) : ChatMessageDialog.DismissListener {
    override fun onDismiss() {
        adapter.chatFragment.submitSurvey(chatMessage, surveyFull)
    }
}
