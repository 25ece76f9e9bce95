/*
 * Function object that returns an option's sortOrder, the first key when options are ordered.
 */
package app.model

internal object SortOrderSelector : (SurveyQuestionOption) -> Int {
  override fun invoke(it: SurveyQuestionOption) = it.sortOrder
}
