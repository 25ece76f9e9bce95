/*
 * Wraps a survey callback and forwards each received survey to it unchanged.
 */
package app.sync

import app.model.full.SurveyFull

class SurveyFullCallback(private val callback: (SurveyFull) -> Unit) : (SurveyFull) -> Unit {
    override fun invoke(surveyFull: SurveyFull) {
        callback.invoke(surveyFull)
    }
}
