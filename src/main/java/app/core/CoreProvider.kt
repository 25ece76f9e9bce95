package app.core

import android.app.Application
import app.dao.NoteDao
import app.dao.QuestionDao
import app.sync.ImageService
import com.garnoro.close.api.facade.ImageApiFacade
import javax.inject.Provider

/** The graph's ImageService factory (kind 1 is the one the graph builds). */
class CoreProvider(
    private val application: Provider<Application>,
    private val imageMetaDao: Provider<QuestionDao>,
    private val publicImageDao: Provider<NoteDao>,
    private val imageApiFacade: Provider<ImageApiFacade>,
    private val kind: Int,
) : Provider<ImageService> {
    override fun get(): ImageService =
        ImageService(application.get(), imageMetaDao.get(), publicImageDao.get(), imageApiFacade.get())
}
