/*
 * Loads the orders from now on, drops nulls and passes any that remain to scheduleAlarms; an empty
 * result schedules nothing.
 */
package app.sync

import android.content.Context
import java.util.Date

class ScheduleAllMessagesAction(private val service: PreloadedChatMessageScheduler, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        val upcomingOrders = this.service.preloadedChatMessageDao.findOrdersSince(Date()).filterNotNull()
        if (upcomingOrders.isNotEmpty()) {
            service.scheduleAlarms(context, upcomingOrders)
        }
    }
}
