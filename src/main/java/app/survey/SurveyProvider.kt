package app.survey

import app.dao.SurveyDao2
import app.sync.SurveyRepository
import com.garnoro.close.api.facade.SurveyApiFacade
import javax.inject.Provider

/** The graph's SurveyRepository factory. */
class SurveyProvider(
    private val surveyDao: Provider<SurveyDao2>,
    private val surveyApiFacade: Provider<SurveyApiFacade>,
) : Provider<SurveyRepository> {
    override fun get(): SurveyRepository = SurveyRepository(surveyDao.get(), surveyApiFacade.get())
}
