package app.chat.click

import app.model.SurveyQuestionOption
import sorting.DateConverter

/**
 * All ordering is delegated to DateConverter.compare on the two options.
 */
class ProductComparator<T> : Comparator<SurveyQuestionOption> {
    override fun compare(
        leftOption: SurveyQuestionOption, rightOption: SurveyQuestionOption
    ): Int {
        return DateConverter.compare(
            leftOption, rightOption
        )
    }
}
