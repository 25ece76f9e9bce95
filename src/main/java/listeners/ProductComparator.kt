/*
 * Casts both values to SurveyQuestionOption and compares them naturally; null or another type
 * makes the cast throw.
 */
package listeners

import app.model.SurveyQuestionOption
import kotlin.comparisons.compareValues
import java.util.Comparator

class ProductComparator<T> : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        return compareValues(first as SurveyQuestionOption, second as SurveyQuestionOption)
    }
}
