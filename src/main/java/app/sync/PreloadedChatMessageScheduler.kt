/*
 * Schedules and triggers preloaded chat messages. Three of its entry points hand this scheduler to
 * a helper on a GlobalScope IO coroutine and return at once, while processFirstQueueItems runs its
 * job on the calling thread. scheduleAlarms sets one exact wake-up alarm per future message with
 * triggerType 2, aimed at AlarmReceiver with the message uuid.
 */
package app.sync

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.dao.OrderDao
import app.model.GeofenceEntity
import app.model.PreloadedChatMessage
import com.garnoro.close.api.facade.PreloadedChatMessageApiFacade
import com.garnoro.close.application.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

class PreloadedChatMessageScheduler(val preloadedChatMessageDao: OrderDao, val preloadedChatMessageApiFacade: PreloadedChatMessageApiFacade, val chatMessageService: ChatMessageService, val chatService: ChatSyncManager, val imageService: ImageService, val surveyService: SurveyRepository) {
    /**
     * Volatile so a write on one thread is seen by reads on others; this class never writes it
     * itself.
     */
    @Volatile
    var isRunning = false

    /** Marks the due preloaded message [uuid] as hit; the callback gets it on Main (HitByUuidCoroutine). */
    fun processChatMessage(uuid: String, callback: (PreloadedChatMessage) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { HitByUuidCoroutine(this@PreloadedChatMessageScheduler, uuid, callback).invokeSuspend() }
    }

    /** Sets the alarms of all upcoming date-time messages again (ScheduleAllMessagesAction). */
    fun scheduleAllMessages(context: Context) {
        GlobalScope.launch(Dispatchers.IO) { ScheduleAllMessagesAction(this@PreloadedChatMessageScheduler, context)() }
    }

    /** Copies the hit preloaded messages into their chats and clears isRunning (CheckAndProcessHitsJob). */
    fun processFirstQueueItems() {
        // Runs on the caller's thread and returns only when the job's run does.
        CheckAndProcessHitsJob(this).run()
    }

    /** Marks the preloaded messages of the entered geofences as hit (GeofenceHitCoroutine). */
    fun schedulePreloadedChatMessagesForGeofences(geofences: List<GeofenceEntity>, callback: (List<PreloadedChatMessage>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { GeofenceHitCoroutine(geofences, this@PreloadedChatMessageScheduler, callback).invokeSuspend() }
    }

    fun scheduleAlarms(context: Context, upcomingOrders: List<PreloadedChatMessage>) {
        val datetimeMessages = upcomingOrders.filter { it.triggerType == 2 }
        datetimeMessages.forEach {
            val pcm = it
            val triggerStartsAt = pcm.triggerStartDateTime
            // A null start or one not after now goes to the else branch and gets no alarm.
            if (triggerStartsAt != null && triggerStartsAt > Date()) {
                val time = triggerStartsAt.time
                val chatMessageUuid = pcm.uuid
                val receiver = ComponentName(context, AlarmReceiver::class.java)
                // Enables AlarmReceiver, keeping the app alive, so the broadcast can be delivered
                // even if the receiver was disabled.
                context.packageManager.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                // The same uuid gives the same request code and target, so rescheduling a message
                // replaces its alarm, with FLAG_UPDATE_CURRENT refreshing the extra.
                val requestCode = chatMessageUuid.hashCode()
                val intent = Intent(context, AlarmReceiver::class.java)
                intent.putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", chatMessageUuid)
                // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                // is added there.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
                val broadcast = PendingIntent.getBroadcast(context, requestCode, intent, flags)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // RTC_WAKEUP uses wall-clock milliseconds and wakes the device; AllowWhileIdle
                // lets it fire in Doze as well.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, broadcast)
            } else {
                val message = "scheduleDateTimeMessages pcm with datetime but without trigger start of in the past"
                androidx.activity.h_2.w(message, null)
            }
        }
    }
}
