/*
 * Handles an option picked in a chat message dialog. It finds the option's question in surveyFull
 * and passes the chat message, survey, question, the option's value and the row position to the
 * fragment's onSurveyValueChanged.
 */
package app.chat.click

import app.chat.message.ChatMessageDialog
import app.model.ChatMessage
import app.model.SurveyQuestionOption
import app.model.full.SurveyFull

class QuestionAnswerCallback(
    val position: Int,
    val chatMessage: ChatMessage,
    val surveyFull: SurveyFull,
    val adapter: SurveyViewHolder
) : ChatMessageDialog.ActionListener {

    /**
     * Submits the selected option's value as the answer to the question it belongs to.
     */
    override fun onSelected(option: SurveyQuestionOption) {
        if (option == null) {
            return
        }
        // The result is null when no question id matches surveyQuestionId, and then nothing is
        // reported.
        val surveyQuestionFull = surveyFull.questions.firstOrNull { questionList ->
            questionList.surveyQuestion.id == option.surveyQuestionId
        }
        val question = surveyQuestionFull?.surveyQuestion
        val answerValue = option.value

        if (question != null) {
            adapter.chatFragment.onSurveyValueChanged(
                chatMessage, surveyFull, question, answerValue, position
            )
        }
    }
}
