/*
 * Function object that returns an option's uuid, the tie-breaker after sortOrder.
 */
package app.model

internal object UuidSelector : (SurveyQuestionOption) -> String {
  override fun invoke(it: SurveyQuestionOption) = it.uuid
}
