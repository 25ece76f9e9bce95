package app.session

import app.dao.BadgeDao
import app.sync.ImageService
import app.sync.ShowService
import com.garnoro.close.api.facade.ShowApiFacade
import javax.inject.Provider

/** The graph's ShowService factory (kind 1 is the one the graph builds). */
class SessionProvider(
    private val kind: Int,
    private val showDao: Provider<BadgeDao>,
    private val imageService: Provider<ImageService>,
    private val showApiFacade: Provider<ShowApiFacade>,
) : Provider<ShowService> {
    override fun get(): ShowService = ShowService(showDao.get(), imageService.get(), showApiFacade.get())
}
