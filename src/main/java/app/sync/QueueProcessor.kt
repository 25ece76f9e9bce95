/*
 * Sends a stored queue of pending operations (chat messages, photo messages, survey answers,
 * geofence events) one item at a time. The queueing methods write items from IO coroutines and
 * start processFirstQueueItems. That method reads all stored items once and, for each one, calls
 * the matching service with a success handler and a failure handler. A Semaphore with zero permits
 * makes the loop wait after each item until a handler, the cancel path or the unknown-type path
 * releases a permit. The volatile isProcessing flag makes a call that finds a pass in progress
 * return at once.
 */
package app.sync

import android.util.Base64
import app.dao.SessionDao
import app.model.QueueItem
import app.triggers.ImageKey
import app.triggers.ImageType
import app.triggers.PassageDirection
import app.util.AppLog
import com.garnoro.close.model.transfer.ImageData
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.ApiError
import failure.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.concurrent.Semaphore

class QueueProcessor(
    val queueItemDao: SessionDao,
    private val geofenceService: GeofenceService,
    private val chatMessageService: ChatMessageService,
    private val surveyService: SurveyRepository,
    val imageService: ImageService,
) {
    @Volatile private var isProcessing = false

    /**
     * This is passed to AppLog.checkFunctionName after the loop has gone through every item. It
     * only returns a fixed text.
     */
    object QueueDoneMessage : () -> String {
        override fun invoke(): String { return "processFirstQueueItems done" }
    }

    /** The queue item type codes (ConstantMappings.getQueueItemTypeName). */
    object QueueItemType {
        const val ADD_CHAT_MESSAGE = 1
        const val ADD_CHAT_MESSAGE_WITH_PHOTO = 2
        const val ADD_SURVEY_ANSWERS = 3
        /**
         * No branch in processFirstQueueItems handles this code, so these items take the else path
         * there.
         */
        const val GET_USER_PROFILE_PHOTO = 4
        const val ADD_ENTER_GEOFENCE_EVENT = 5
        const val ADD_EXIT_GEOFENCE_EVENT = 6
    }

    /**
     * Runs one pass over the stored queue on Dispatchers.Default, then calls done. When a pass is
     * already running, done is called at once on the caller's thread instead. Items inserted
     * during a pass are not in the list it read, so they wait for a later call.
     */
    fun processFirstQueueItems(done: () -> Unit = {}) {
        if (isProcessing) return done()
        isProcessing = true
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // A null result or null entries from the DAO give an empty or shorter list. An
                // empty list skips the loop and the done message.
                val allQueueItems = queueItemDao.createWithUuid()?.filterNotNull() ?: emptyList()
                if (allQueueItems.isNotEmpty()) {
                    AppLog.log("Processing queue items:" + allQueueItems.size)

                    // Starting from zero permits, each acquire below blocks until one release for
                    // the current item. Every branch must lead to exactly one release. With none,
                    // the loop waits forever; with two, the next item passes its acquire before
                    // its own result arrives.
                    val semaphore = Semaphore(0)

                    // Items are handled strictly one after another in DAO order. The blocking
                    // acquire holds a Default thread for the whole pass.
                    for (item in allQueueItems) {
                        // cancel is the success callback handed to the services and runs
                        // MarkQueueItemSucceeded. failure chooses between marking the item failed
                        // and retrying it.
                        val cancel = QueueItemCancelHandler(item, this@QueueProcessor, semaphore)
                        val failure = QueueItemFailureHandler(item, this@QueueProcessor, semaphore)
                        when (item.type) {
                            QueueItemType.ADD_CHAT_MESSAGE -> {
                                // For this type, note holds the message text and createdAt is
                                // sent as the creation date.
                                val chatId = item.chatIdValue; val message = item.note
                                val uuid = item.uuid; val createdDate = item.createdAt
                                // Both fields are required. An item missing either can never be
                                // sent, so it is logged and deleted rather than retried.
                                if (chatId != null && message != null) {
                                    chatMessageService.addChatMessage(
                                        chatId, message, uuid, createdDate, cancel, failure
                                    )
                                } else {
                                    AppLog.logException(
                                        LogForCrashlyticsException(
                                            "QueueItem ADD_CHAT_MESSAGE - cancel " +
                                                    "- chatId:" + chatId +
                                                    " - message:" + message +
                                                    " - queue item ${item.id}", null
                                        )
                                    )
                                    cancelQueueItem(item, semaphore)
                                }
                            }
                            QueueItemType.ADD_CHAT_MESSAGE_WITH_PHOTO -> {
                                val chatId = item.chatIdValue; val message = item.note
                                val uuid = item.uuid; val createdDate = item.createdAt
                                // The photo is looked up by the queue item's own id under
                                // ImageType.QUEUE_ITEM. Unlike type 1, the text may be null here;
                                // only the chat id and the image metadata are required.
                                val imageKey = ImageKey( ImageType.QUEUE_ITEM, item.id )
                                val imageMeta = imageService.imageMetaDao.findByKey(imageKey)
                                if (chatId != null && imageMeta != null) {
                                    // readBytes throws if the file is gone or unreadable; the item
                                    // is then cancelled below like any other unsendable one.
                                    val jpegBase64ByteArray = try {
                                        File(imageMeta.imagePath).readBytes()
                                    } catch (e: IOException) { null }
                                    // The whole file is read into memory, and Base64.DEFAULT wraps
                                    // the encoded output with line breaks.
                                    val jpegBase64: String? = jpegBase64ByteArray?.let {
                                        Base64.encodeToString(it, Base64.DEFAULT)
                                    }
                                    if (jpegBase64 != null) {
                                        chatMessageService.addChatMessageWithPhoto(
                                            chatId, message, jpegBase64,
                                            uuid, createdDate, cancel, failure
                                        )
                                    } else {
                                        AppLog.logException(
                                            LogForCrashlyticsException(
                                                "QueueItem ADD_CHAT_MESSAGE_WITH_PHOTO" +
                                                        " jpegBase64 = null" +
                                                        " - imageMeta.imagePath:" + imageMeta.imagePath +
                                                        " - queue item " + item.id, null
                                            ))
                                        cancelQueueItem(item, semaphore)
                                    }
                                } else {
                                    AppLog.logException(
                                        LogForCrashlyticsException(
                                            "QueueItem ADD_CHAT_MESSAGE_WITH_PHOTO" +
                                                    " - cancel" +
                                                    " - chatId:" + chatId +
                                                    " - imageMeta:" + imageMeta +
                                                    " - queue item " + item.id, null
                                        ))
                                    cancelQueueItem(item, semaphore)
                                }
                            }
                            QueueItemType.ADD_SURVEY_ANSWERS -> {
                                // For this type, chatIdValue carries the id passed to
                                // sendSurveyAnswers, and label carries the chat message uuid that
                                // submitSurvey sets.
                                val surveyId = item.chatIdValue
                                val chatMessageUuid = item.label
                                if (surveyId != null && chatMessageUuid != null) {
                                    surveyService.sendSurveyAnswers(
                                        surveyId, chatMessageUuid, cancel, failure
                                    )
                                } else {
                                    AppLog.logException(
                                        LogForCrashlyticsException(
                                            "QueueItem ADD_SURVEY_ANSWERS" +
                                                    " - cancel" +
                                                    " - chatId:" + surveyId +
                                                    " - chatMessageUuid:" + chatMessageUuid +
                                                    " - queue item " + item.id, null
                                        ))
                                    cancelQueueItem(item, semaphore)
                                }
                            }
                            // Enter and exit events differ only in the PassageDirection sent to
                            // the geofence API facade. A missing geofenceId gets the item deleted.
                            QueueItemType.ADD_ENTER_GEOFENCE_EVENT -> {
                                val geofenceId = item.geofenceId
                                if (geofenceId != null) {
                                    geofenceService.geofenceApiFacade.addGeofenceEvent(
                                        geofenceId, PassageDirection.ENTER, cancel, failure
                                    )
                                } else {
                                    AppLog.logException(
                                        LogForCrashlyticsException(
                                            "QueueItem ADD_ENTER_GEOFENCE_EVENT" +
                                                    " - cancel" +
                                                    " - geofenceId:" + geofenceId +
                                                    " - queue item " + item.id, null
                                        )
                                    )
                                    cancelQueueItem(item, semaphore)
                                }
                            }
                            QueueItemType.ADD_EXIT_GEOFENCE_EVENT -> {
                                val geofenceId = item.geofenceId
                                if (geofenceId != null){
                                    geofenceService.geofenceApiFacade.addGeofenceEvent(
                                        geofenceId, PassageDirection.EXIT, cancel, failure
                                    )
                                }  else {
                                    AppLog.logException(
                                        LogForCrashlyticsException(
                                            "QueueItem ADD_EXIT_GEOFENCE_EVENT" +
                                                    " - cancel" +
                                                    " - geofenceId:" + geofenceId +
                                                    " - queue item " + item.id, null
                                        )
                                    )
                                    cancelQueueItem(item, semaphore)
                                }
                            }
                            else -> { AppLog.logException(LogForCrashlyticsException(
                                "Queue item type not yet implemented " + item.type, null
                            )); semaphore.release() }
                        }

                        // The else branch above releases directly without deleting anything. An
                        // item of an unhandled type, such as code 4, therefore stays stored and is
                        // met again on every pass.
                        semaphore.acquire() //wait for semaphore.release()
                    } //end loop
                    AppLog.checkFunctionName(QueueDoneMessage)
                }
            } catch (exception: Exception) {
                // Any exception from the DAO read, a service call or the acquire ends the pass
                // early. The remaining items wait for a later call.
                AppLog.logError("processFirstQueueItems", exception)
            } finally {
                // This runs on success and failure alike, so a failed pass never blocks later
                // calls. Because the flag is cleared before done, done itself can start a new
                // pass.
                isProcessing = false
                done()
            }
        }
    }

    /** Queues a chat message (type 1) and starts processing; the body is AddChatMessageInQueueContinuation. */
    fun addChatMessageInQueue(chatId: Long, text: String) {
        GlobalScope.launch(Dispatchers.IO) { AddChatMessageInQueueContinuation(chatId, text, this@QueueProcessor)() }
    }

    /** Queues a chat message with a photo (type 2); the body is AddChatMessageWithPhotoInQueueContinuation. */
    fun addChatMessageWithPhotoInQueue(chatId: Long, text: String, imageData: ImageData) {
        GlobalScope.launch(Dispatchers.IO) {
            AddChatMessageWithPhotoInQueueContinuation(chatId, text, this@QueueProcessor, imageData)()
        }
    }

    /**
     * Stores the app user's answers to a survey of the chat (the stored answers of its questions
     * are replaced) and queues their submission (type 3: chatIdValue the chat id, label the
     * survey's chat message uuid), then starts processing.
     */
    fun submitSurvey(chatId: Long, survey: app.model.full.SurveyFull, answers: List<app.model.SurveyAnswer>?) {
        GlobalScope.launch(Dispatchers.IO) {
            val surveyDao = surveyService.surveyDao
            // Stored answers are removed for each question of the survey in this chat before the
            // new ones are written. A null answers list therefore just clears them.
            survey.questions.forEach { surveyDao.deleteItems(chatId, it.surveyQuestion.id) }
            answers?.forEach { surveyDao.updateSurvey(it) }
            // A fresh random UUID identifies the queue item, and its type routes it to the
            // ADD_SURVEY_ANSWERS branch.
            val queueItem = QueueItem(java.util.UUID.randomUUID().toString(), QueueItemType.ADD_SURVEY_ANSWERS, chatId, null)
            queueItem.label = survey.survey.chatMessageUuid
            queueItemDao.insert(queueItem)
            // This is called after the insert, so the new item is in the list the pass reads. If a
            // pass is already running, the call returns at once and the item waits for a later
            // call.
            processFirstQueueItems()
        }
    }

    /** Queues a geofence enter (type 5) or exit (type 6) event; the body is AddGeofenceEventInQueueContinuation. */
    fun addGeofenceEventInQueue(direction: PassageDirection, geofenceId: Long) {
        GlobalScope.launch(Dispatchers.IO) { AddGeofenceEventInQueueContinuation(direction, geofenceId, this@QueueProcessor)() }
    }

    /** Counts the items still to be sent; the callback runs on Main (CountQueueItemsTask). */
    fun countQueueItems(onCountResult: (Int) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { CountQueueItemsTask(this@QueueProcessor, onCountResult).run() }
    }

    /**
     * Marks the queue item as cancelled and releases the semaphore.
     */
    private fun cancelQueueItem(item: QueueItem, semaphore: Semaphore) {
        // This runs in its own coroutine because the caller's loop is about to block on acquire.
        // The item is deleted from the queue, so it is never tried again.
        GlobalScope.launch(Dispatchers.Default) {
            AppLog.logException( LogForCrashlyticsException(
                "Cancel, mark as CANCELLED queue item " + item.id, null
            ))

            queueItemDao.delete(item)

            AppLog.log("semaphore release by cancel - queue item " + item.id)
            // The permit is released only after the delete, so the next item starts once this one
            // is gone from storage.
            semaphore.release()
        }

    }

    /**
     * Failure callback for one queue item. An ApiError runs MarkQueueItemFailed; any other Failure
     * runs RetryQueueItemJob. Each runs in a Default coroutine with the loop's semaphore, and the
     * waiting loop continues only after that semaphore is released.
     */
    class QueueItemFailureHandler(
        private val item: QueueItem,
        private val queueService: QueueProcessor,
        private val semaphore: Semaphore
    ) : (Failure) -> Unit {
        override fun invoke( failure: Failure, ) {
            if (failure is ApiError) {
                GlobalScope.launch(Dispatchers.Default) {
                    MarkQueueItemFailed(item, failure, queueService, semaphore).run()
                }
            } else {
                GlobalScope.launch(Dispatchers.Default) {
                    RetryQueueItemJob(item, queueService, semaphore).run()
                }
            }
        }
    }

    /**
     * Passed to the services as their cancel argument, this success callback runs
     * MarkQueueItemSucceeded in a Default coroutine with the loop's semaphore.
     */
    class QueueItemCancelHandler(
        private val item: QueueItem,
        private val queueService: QueueProcessor,
        private val semaphore: Semaphore,
    ) : () -> Unit {
        override fun invoke() {
            GlobalScope.launch(Dispatchers.Default) {
                MarkQueueItemSucceeded(item, queueService, semaphore).run()
            }
        }
    }
}
