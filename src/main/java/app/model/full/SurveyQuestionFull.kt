/*
 * Holds one SurveyQuestion with its mutable list of SurveyQuestionOption values and derives
 * equality, hash and text from both. SurveyFull's question comparison reaches each option through
 * here.
 */
package app.model.full

import app.model.SurveyQuestion
import app.model.SurveyQuestionOption

/**
 * Вопрос опроса с вариантами ответов.
 */
class SurveyQuestionFull {

    lateinit var surveyQuestion: SurveyQuestion

    @JvmField
    var options: MutableList<SurveyQuestionOption> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and other types return false; since Kotlin classes are final by default, this check
        // matches only this exact class.
        if (other !is SurveyQuestionFull) return false
        if (surveyQuestion != other.surveyQuestion) return false
        if (options != other.options) return false
        return true
    }

    override fun hashCode(): Int {
        var result = surveyQuestion.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyQuestionFull(surveyQuestion=$surveyQuestion, options=$options)"
    }

}
