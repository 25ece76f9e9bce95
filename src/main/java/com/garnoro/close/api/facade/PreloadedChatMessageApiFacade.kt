package com.garnoro.close.api.facade

import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.PreloadedChatMessageConverter
import com.garnoro.close.api.converter.PreloadedChatMessageUuidConverter
import com.garnoro.close.api.request.GetPreloadedChatMessagesRequestDto
import com.garnoro.close.api.request.MarkPreloadedChatMessagesAsReceivedRequestDto
import com.garnoro.close.model.transfer.PreloadedChatMessageUuid
import javax.inject.Inject
import app.model.PreloadedChatMessage

/**
 * A callback for when a successful response has been received from the server.
 */
typealias GetPreloadedChatMessagesSuccessCallback = (preloadedChatMessages: List<PreloadedChatMessage>) -> Unit

/**
 * A callback for when a successful response has been received from the server.
 */
typealias MarkPreloadedChatMessagesAsReceivedSuccessCallback = () -> Unit

/**
 * Facade over the preloaded chat message endpoints, turning response dtos into model objects
 * before they reach the caller's callbacks.
 */
class PreloadedChatMessageApiFacade : BaseApiFacade() {

    init {
        // Injection runs in the initializer, so closerApiClient is populated before any method of
        // this facade can be called.
        CloseApplication.graph.inject(this)
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Obtains the preloaded chat messages.
     *
     * @param successCallback The [GetPreloadedChatMessagesSuccessCallback] callback.
     * @param failureCallback The [FailureCallback] callback.
     */
    fun getPreloadedChatMessages(successCallback: GetPreloadedChatMessagesSuccessCallback,
                                 failureCallback: FailureCallback) {

        /**
         * Perform the api request.
         */
        val getPreloadedChatMessagesRequestDto = GetPreloadedChatMessagesRequestDto()
        // A null preloadedChatMessageDtos list is silently dropped: neither successCallback nor
        // failureCallback runs, so callers waiting on one of them never hear back for that
        // response.
        closerApiClient.getPreloadedChatMessages(
            dto = getPreloadedChatMessagesRequestDto,
            { responseDto ->
                /**
                 * Convert the call result from a dto representation to a model domain representation.
                 */
                if (responseDto.preloadedChatMessageDtos != null) {
                    // The smart cast on preloadedChatMessageDtos works because the null check just
                    // above reads the same property of the same response object.
                    val preloadedChatMessages = PreloadedChatMessageConverter.convertDtoToModel(responseDto.preloadedChatMessageDtos)

                    /**
                     * Let the caller know that it has completed successfully.
                     */
                    successCallback(preloadedChatMessages)
                }
            },
            failureCallback = baseFailureCallback(failureCallback)
        )
    }

    /**
     * Marks preloaded chat messages as received.
     *
     * @param preloadedChatMessageUuids The ids of the preloaded chat messages to mark as received.
     * @param successCallback The [MarkPreloadedChatMessagesAsReceivedSuccessCallback] callback.
     * @param failureCallback The [FailureCallback] callback.
     */
    fun markPreloadedChatMessagesAsReceived(preloadedChatMessageUuids: List<PreloadedChatMessageUuid>,
                                            successCallback: MarkPreloadedChatMessagesAsReceivedSuccessCallback,
                                            failureCallback: FailureCallback) {

        /**
         * Convert the method parameters from a model domain representation to a dto representation.
         */
        val dtoPreloadedChatMessageUuids = PreloadedChatMessageUuidConverter.convertModelToDto(preloadedChatMessageUuids)

        /**
         * Perform the api request.
         */
        val markPreloadedChatMessagesAsReceivedRequestDto = MarkPreloadedChatMessagesAsReceivedRequestDto(preloadedChatMessageIdDtos = dtoPreloadedChatMessageUuids)
        // The response body is ignored; any response the client hands to this lambda counts as
        // success.
        closerApiClient.markPreloadedChatMessagesAsReceived(
            dto = markPreloadedChatMessagesAsReceivedRequestDto,
            { _ ->
                /**
                 * Let the caller know that it has completed successfully.
                 */
                successCallback()
            },
            failureCallback = baseFailureCallback(failureCallback)
        )
    }

    /**
     * TAG is not read anywhere in this class.
     */
    companion object {
        private const val TAG = "PreloadedChatMessageApiFacade"
    }
}
