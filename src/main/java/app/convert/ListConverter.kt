package app.convert

import app.dao.AlarmDao
import app.sync.EventTypeService
import javax.inject.Provider

/** The graph's EventTypeService factory (not the database's app.converters.ListConverter). */
class ListConverter(private val eventTypeDao: Provider<AlarmDao>) : Provider<EventTypeService> {
    override fun get(): EventTypeService = EventTypeService(eventTypeDao.get())
}
