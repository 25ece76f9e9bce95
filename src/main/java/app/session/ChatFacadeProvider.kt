package app.session

import app.dao.SessionDao
import app.sync.ChatMessageService
import app.sync.GeofenceService
import app.sync.ImageService
import app.sync.QueueProcessor
import app.sync.SurveyRepository
import javax.inject.Provider

/** The graph's QueueProcessor factory (kind 1 is the one the graph builds). */
class ChatFacadeProvider(
    private val queueItemDao: Provider<SessionDao>,
    private val geofenceService: Provider<GeofenceService>,
    private val chatMessageService: Provider<ChatMessageService>,
    private val surveyService: Provider<SurveyRepository>,
    private val imageService: Provider<ImageService>,
    private val kind: Int,
) : Provider<QueueProcessor> {
    override fun get(): QueueProcessor = QueueProcessor(
        queueItemDao.get(), geofenceService.get(), chatMessageService.get(), surveyService.get(), imageService.get()
    )
}
