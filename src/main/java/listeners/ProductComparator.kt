package listeners

import app.model.SurveyQuestionOption
import converters.DateConverter
import java.util.Comparator

class ProductComparator<T> : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        // Both arguments must be non-null SurveyQuestionOption values; otherwise the cast throws.
        return DateConverter.compare(first as SurveyQuestionOption, second as SurveyQuestionOption)
    }
}
