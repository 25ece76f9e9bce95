/*
 * Pairs a Survey with its SurveyQuestionFull list and derives equality, hash and text from both.
 * Two surveys match only if their questions match in order, and each question is compared together
 * with its options.
 */
package app.model.full

import app.model.Survey

/**
 * Опрос с его вопросами.
 */
class SurveyFull {

    lateinit var survey: Survey

    @JvmField
    var questions: List<SurveyQuestionFull> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SurveyFull
        if (survey != other.survey) return false
        if (questions != other.questions) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, a survey hash of 3 and a questions hash of 1 give 31*3+1 = 94.
        var result = survey.hashCode()
        result = 31 * result + questions.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyFull(survey=$survey, questions=$questions)"
    }

}
