/*
 * A survey question's answer choice, ordered for display.
 */
package app.model

data class SurveyQuestionOption(@JvmField val uuid: String, @JvmField val surveyQuestionId: Long, @JvmField val value: String, @JvmField val name: String, @JvmField val sortOrder: Int) : Comparable<SurveyQuestionOption> {
  /**
   * Sorts by sortOrder, then by uuid to break ties. Two options with the same sortOrder and uuid
   * compare as 0 even if other fields differ.
   */
  override fun compareTo(other: SurveyQuestionOption) = compareValuesBy(this, other, SortOrderSelector, UuidSelector)
}
