/*
 * Tracks a survey slider. While the slider is dragged, it recolours the view for the current
 * rating. On release, it stores the rating as the user's answer, may advance the survey status,
 * refreshes the row and reports the change to analytics. Both paths take the rating as SeekBar
 * progress plus offset.
 */
package app.chat.click

import android.view.View
import android.widget.SeekBar
import app.model.ChatMessage
import app.model.SurveyAnswer
import app.model.SurveyQuestion
import app.model.full.SurveyFull
import app.triggers.InputWidget

class SliderProgressListener(
    val offset: Int,
    val adapter: SurveyViewHolder,
    val view: View,
    val question: SurveyQuestion,
    val chatMessage: ChatMessage,
    val surveyFull: SurveyFull,
    val position: Int
): SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Example: a progress of 3 with an offset of 1 gives a rating of 4. fromUser is ignored,
        // so programmatic changes also recolour the view.
        val ratingNumber = progress + offset
        adapter.applySliderColor(
            view,
            ratingNumber,
            question
        )
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val chatFragment = adapter.chatFragment
        val value = seekBar.progress + offset

        // Nothing is stored when viewModel or currentUserId is null, but the row refresh and
        // tracking below still run.
        chatFragment.viewModel?.run {
            val questionId = question.id
            currentUserId?.let { userId ->
                val answers = surveyAnswers
                // Answers are nested as survey id, then question id, then a list, and each level
                // is created on first use.
                val userAnswers = answers.getOrPut(surveyFull.survey.id) {
                    HashMap()
                }
                val answer = userAnswers.getOrPut(questionId) {
                    ArrayList()
                }
                // Only the first entry holds the slider value; it is created when the list is
                // empty and overwritten on later releases.
                if (answer.isEmpty()) {
                    answer.add(SurveyAnswer(questionId, userId))
                }
                val sliderRatingBean: SurveyAnswer = answer[0]
                sliderRatingBean.valueInt = value

                // Checks that every slider question has an entry with an answer in it; answers to
                // other question types do not count.
                val sliderAnswered = surveyFull.questions.filter {
                    it.surveyQuestion.getInputWidget() == InputWidget.SLIDER
                }.all { userAnswers[it.surveyQuestion.id]?.isNotEmpty() == true }
                // once every slider question has an answer, status 1 moves on to 2
                if (surveyFull.survey.status == 1 && sliderAnswered) {
                    surveyFull.survey.status = 2
                }
            }
        }
        // Rebinds this row so it reflects the stored value and any status change.
        adapter.chatFragment.chatMessageAdapter.notifyItemChangedSafely(position)

        val tracker = chatFragment.analytics()

        val currentChat = chatFragment.currentChat
        val currentMember = chatFragment.currentMember

        // The change is only tracked when both the current chat and the current member are known.
        if (currentChat != null && currentMember != null) {
            tracker.trackSurveyValueChange(
                currentChat,
                currentMember,
                chatMessage,
                question,
                value.toString()
            )
        }

        chatFragment.isLayoutRefreshed = false
    }
}
