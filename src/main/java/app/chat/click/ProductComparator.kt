package app.chat.click

import app.model.SurveyQuestionOption

/**
 * The options are ordered by their own order (SurveyQuestionOption's compareTo).
 */
class ProductComparator : Comparator<SurveyQuestionOption> {
    override fun compare(
        leftOption: SurveyQuestionOption, rightOption: SurveyQuestionOption
    ): Int {
        return compareValues(
            leftOption, rightOption
        )
    }
}
