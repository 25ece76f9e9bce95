package app.model

data class SurveyQuestionOption(val uuid: String, val surveyQuestionId: Long, val value: String, val name: String, val sortOrder: Int) : Comparable<SurveyQuestionOption> {
  /**
   * Orders by sortOrder, then uuid, so equal sort orders still get a stable, deterministic order.
   */
  override fun compareTo(other: SurveyQuestionOption) = compareValuesBy(this, other, SortOrderSelector, UuidSelector)
}
