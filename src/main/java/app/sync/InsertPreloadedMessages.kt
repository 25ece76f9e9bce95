/*
 * Stores newly arrived preloaded chat messages and tells the server which ones were received. A
 * message that is not yet in the database is inserted, and its carousel image metas are synced.
 * Each message then takes one of three paths. A survey message fetches its survey. A type that
 * allows comments fetches its carousel image. Any other type waits for one batched "received" call
 * at the end. Messages on the first two paths are marked received one by one, from their
 * callbacks, only once the fetch succeeds. Failures from every step go to onResult.
 */
package app.sync

import app.model.ImageMeta
import app.model.PreloadedChatMessage
import app.model.full.SurveyFull
import failure.Failure
import app.triggers.ContentType
import app.triggers.ImageKey
import app.triggers.ImageType
import com.garnoro.close.model.transfer.PreloadedChatMessageUuid

internal class InsertPreloadedMessages(
    private val messages: List<PreloadedChatMessage>,
    private val service: PreloadedChatMessageScheduler,
    private val onResult: (Failure) -> Unit
) {
    fun run() {
        // This variable is never reassigned, so the batched call gets a no-op success callback.
        var onDownloadedCallback: () -> Unit = EmptyCallback
        val toBeSent = arrayListOf<PreloadedChatMessageUuid>()
        for(message in messages) {
            // A message that is already stored skips the insert but still takes its type's path
            // below. Because of this, running again re-fetches the message and acknowledges it
            // again.
            val existingMessage = service.preloadedChatMessageDao.findByUuid(message.uuid)
            if(existingMessage == null) {
                // insert the preloaded message in the database
                service.preloadedChatMessageDao.insertItem(message)

                // Image metas are synced only together with a fresh insert.
                service.imageService.syncImageMetas(message.carouselImages)
            }


            // This branch is checked first, so a survey message goes here even if its type also
            // allows comments.
            if(message.getTypeEnum() == ContentType.SURVEY) {
                // This callback holds the message so it can acknowledge just that uuid later.
                val onSurveyFullCallback = SurveyFullCallback2(
                    service,
                    message,
                    onResult
                )
                // If the fetch fails, only onResult runs and the message is not marked received
                // here.
                service.surveyService.fetchSurvey(
                    message.uuid,
                    onSurveyFullCallback,
                    onResult
                )
            } else if(message.getTypeEnum().allowsComments) {
                val onCarouselChangeCompleted = PreloadedChatMessageCallback(
                    service,
                    message,
                    onResult
                )
                // The key ties the cached image to this message's uuid.
                val imageKey = ImageKey(ImageType.PRELOADED_CHAT_MESSAGE, message.uuid)

                service.imageService.getCachedOrLatestImage(
                    imageKey,
                    message.carouselImages,
                    onCarouselChangeCompleted,
                    onResult
                )
            } else {
                // Only messages that need no fetch are collected here, for one shared
                // acknowledgement.
                toBeSent += PreloadedChatMessageUuid(message.uuid)
            }
        }
        // If every message needed a fetch, the list is empty and no request is sent.
        if(toBeSent.isNotEmpty()) {
            // mark the remaining preloaded messages as received
            service.preloadedChatMessageApiFacade.markPreloadedChatMessagesAsReceived(
                toBeSent,
                onDownloadedCallback,
                onResult
            )
        }
    }

    /**
     * This is a shared no-op, used wherever an acknowledgement needs no follow-up.
     */
    object EmptyCallback : () -> Unit {
        override fun invoke() {
        }
    }

    /** Once the survey of [message] is fetched (and stored), marks that one message received. */
    class SurveyFullCallback2(
        private val service: PreloadedChatMessageScheduler,
        private val message: PreloadedChatMessage,
        private val onResult: (Failure) -> Unit
    ) : (SurveyFull) -> Unit {
        /**
         * The survey value is not used; the callback running at all is the signal to acknowledge.
         */
        override fun invoke(surveyFull: SurveyFull) {
            service.preloadedChatMessageApiFacade.markPreloadedChatMessagesAsReceived(
                listOf(PreloadedChatMessageUuid(message.uuid)), EmptyCallback, onResult
            )
        }
    }

    /** Once the carousel image of [message] is fetched (and cached), marks that one message received. */
    class PreloadedChatMessageCallback(
        private val service: PreloadedChatMessageScheduler,
        private val message: PreloadedChatMessage,
        private val onResult: (Failure) -> Unit
    ) : (ImageMeta?) -> Unit {
        /**
         * The image meta is ignored, so a null result still marks the message received.
         */
        override fun invoke(imageMeta: ImageMeta?) {
            service.preloadedChatMessageApiFacade.markPreloadedChatMessagesAsReceived(
                listOf(PreloadedChatMessageUuid(message.uuid)), EmptyCallback, onResult
            )
        }
    }
}
