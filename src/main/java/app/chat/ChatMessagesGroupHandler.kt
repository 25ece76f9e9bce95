/*
 * Groups one survey's answers by question id, stores the map in viewModel.surveyAnswers under the
 * survey id and rebuilds the chat content. Null or empty lists leave the previous answers in
 * place.
 */
package app.chat

import app.model.SurveyAnswer
import app.model.full.SurveyFull

class ChatMessagesGroupHandler(
    private val chatGroup: SurveyFull,
    private val viewModel: ChatViewModel
) : (List<SurveyAnswer>?) -> Unit {
    override fun invoke(answers: List<SurveyAnswer>?) {
        if (answers != null) {
            if (answers.isNotEmpty()) {
                val questions = chatGroup.questions
                val questionAnswersMap: MutableMap<Long, MutableList<SurveyAnswer>> = mutableMapOf()
                for (question in questions) {
                    // Every question gets an entry, even an empty one; answers for other question
                    // ids are dropped.
                    val questionAnswers =
                        answers.filter { it.surveyQuestionId == question.surveyQuestion.id }
                    questionAnswersMap[question.surveyQuestion.id] = questionAnswers.toMutableList()
                }
                viewModel.surveyAnswers[chatGroup.survey.id] = questionAnswersMap
                viewModel.rebuildChatContent()
            }
        }
    }
}
