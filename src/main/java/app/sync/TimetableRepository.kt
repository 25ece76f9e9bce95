package app.sync

import app.dao.TimetableDao
import com.garnoro.close.api.facade.TimetableApiFacade

internal class TimetableRepository(
    val timetableDao: TimetableDao,
    val timetableApiFacade: TimetableApiFacade,
    @Suppress("UNUSED_PARAMETER") imageService: ImageService)
