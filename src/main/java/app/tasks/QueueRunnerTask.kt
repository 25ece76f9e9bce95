package app.tasks

import com.garnoro.close.application.QueueRunnerService
import java.util.TimerTask

/** The queue timer's tick: send what is due in the queue, one item at a time. */
class QueueRunnerTask(private val service: QueueRunnerService) : TimerTask() {
    override fun run() {
        service.queueService.processFirstQueueItems()
    }
}
