/*
 * Upserts a survey by its chat message uuid. It inserts the survey when none is stored, and syncs
 * it only when the stored version differs.
 */
package app.sync

import app.model.full.SurveyFull

class SurveyUpsertJob(val survey: SurveyFull, val owner: SurveyRepository) {
    fun run() {
        val dbSurvey = owner.surveyDao.findSurvey(survey.survey.chatMessageUuid)
        if (dbSurvey != null) {
            if (dbSurvey != survey) {
                owner.surveyDao.syncSurveyFull(survey)
            }
        } else {
            owner.surveyDao.insertSurveyFull(survey)
        }
    }
}
