/*
 * Predicate matching survey answers whose valueString equals the target's; no other field is
 * compared.
 */
package app.chat

import app.model.SurveyAnswer

class AnswerMatcher(private val target: SurveyAnswer) : (SurveyAnswer) -> Boolean {
    override fun invoke(answer: SurveyAnswer): Boolean {
        return answer.valueString == target.valueString
    }
}
