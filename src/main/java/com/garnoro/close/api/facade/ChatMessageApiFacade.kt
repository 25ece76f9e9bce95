/*
 * Turns chat operations into request DTOs for the injected CloserApiClient and converts its
 * response DTOs back into app models for the caller's callbacks. Each public method builds its
 * request and wraps the caller's success callback in a lambda that does the DTO-to-model step. It
 * passes the caller's failure callback through baseFailureCallback from BaseApiFacade.
 * closerApiClient is filled from the dependency graph in init, so it is set before any method
 * runs. Results arrive only through the callbacks, and no method returns a value.
 */
package com.garnoro.close.api.facade

import app.model.ChatMessage
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ChatMessageConverter
import com.garnoro.close.api.converter.ChatMessageUuidConverter
import com.garnoro.close.api.request.AddChatMessageRequestDto
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequestDto
import com.garnoro.close.api.request.GetChatMessagesRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequestDto
import com.garnoro.close.api.response.AddChatMessageResponseDto
import com.garnoro.close.api.response.AddChatMessageWithPhotoResponseDto
import com.garnoro.close.api.response.GetChatMessagesResponseDto
import com.garnoro.close.api.response.MarkChatMessagesAsReceivedResponseDto
import com.garnoro.close.model.transfer.AllChatMessages
import com.garnoro.close.model.transfer.AllMarkChatMessageUuids
import failure.Failure
import javax.inject.Inject

class ChatMessageApiFacade : BaseApiFacade() {
    /**
     * Set by CloseApplication.graph.inject in init; being lateinit, reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        // Runs at construction, so every instance has closerApiClient filled before its first
        // call, provided CloseApplication.graph already exists.
        CloseApplication.graph.inject(this)
    }

    /**
     * The caller gets null instead of a ChatMessage when the response holds no chatMessageDto.
     */
    fun addChatMessage(chatId: Long, message: String, uuid: String, successCallback: (ChatMessage?) -> Unit, failureCallback: (Failure) -> Unit) {
        val requestDto = AddChatMessageRequestDto(chatId, message, uuid)

        // Adapts the client's DTO-typed callback to the caller's model-typed one.
        val successFacadeCallback = { addChatMessageResponseDto: AddChatMessageResponseDto ->
            successCallback(
                if (addChatMessageResponseDto.chatMessageDto != null)
                    ChatMessageConverter.convertDtoToModel(addChatMessageResponseDto.chatMessageDto)
                else
                    null
            )
        }

        closerApiClient.addChatMessage(
            requestDto,
            successFacadeCallback,
            baseFailureCallback(failureCallback)
        )
    }

    /**
     * Same flow as addChatMessage, but message may be null and the image travels as a Base64 JPEG
     * string inside the request.
     */
    fun addChatMessageWithPhoto(chatId: Long, message: String?, imageJpegBase64: String, uuid: String, successCallback: (ChatMessage?) -> Unit, failureCallback: (Failure) -> Unit) {
        val requestDto = AddChatMessageWithPhotoRequestDto(chatId, message, imageJpegBase64, uuid)

        val successFacadeCallback = { addChatMessageWithPhotoResponseDto: AddChatMessageWithPhotoResponseDto ->
            successCallback(
                if (addChatMessageWithPhotoResponseDto.chatMessageDto != null)
                    ChatMessageConverter.convertDtoToModel(addChatMessageWithPhotoResponseDto.chatMessageDto)
                else
                    null
            )
        }

        closerApiClient.addChatMessageWithPhoto(
            requestDto,
            successFacadeCallback,
            baseFailureCallback(failureCallback)
        )
    }

    fun getChatMessages(chatId: Long, successCallback: (AllChatMessages) -> Unit, failureCallback: (Failure) -> Unit) {
        val requestDto = GetChatMessagesRequestDto(chatId)

        // All three lists go through the same converter and are grouped into one AllChatMessages,
        // in inserted, updated, deleted order, so the caller gets them in a single callback.
        val successFacadeCallback = { responseDto: GetChatMessagesResponseDto ->
            val insertedChatMessages = ChatMessageConverter.convertDtoToModel(responseDto.chatMessageDtos)
            val updatedChatMessages = ChatMessageConverter.convertDtoToModel(responseDto.updatedChatMessageDtos)
            val deletedChatMessages = ChatMessageConverter.convertDtoToModel(responseDto.deletedChatMessageDtos)

            val allChatMessages = AllChatMessages(insertedChatMessages, updatedChatMessages, deletedChatMessages)

            successCallback(allChatMessages)
        }

        closerApiClient.getChatMessages(
            requestDto,
            successFacadeCallback,
            baseFailureCallback(failureCallback)
        )
    }

    /**
     * Mirror of getChatMessages: each of the three uuid groups is converted to DTO form, and all
     * three are sent together in one request.
     */
    fun markChatMessagesAsReceived(allMarkChatMessageUuids: AllMarkChatMessageUuids, successCallback: () -> Unit, failureCallback: (Failure) -> Unit) {
        val insertedChatMessageUuids = ChatMessageUuidConverter.convertModelToDto(allMarkChatMessageUuids.insertedChatMessageUuids)
        val updatedChatMessageUuids = ChatMessageUuidConverter.convertModelToDto(allMarkChatMessageUuids.updatedChatMessageUuids)
        val deletedChatMessageUuids = ChatMessageUuidConverter.convertModelToDto(allMarkChatMessageUuids.deletedChatMessageUuids)

        val requestDto = MarkChatMessagesAsReceivedRequestDto(insertedChatMessageUuids, updatedChatMessageUuids, deletedChatMessageUuids)

        // The response body is ignored, so success carries no data to the caller.
        val successFacadeCallback = { _: MarkChatMessagesAsReceivedResponseDto ->
            successCallback.invoke()
        }

        closerApiClient.markChatMessagesAsReceived(
            requestDto,
            successFacadeCallback,
            baseFailureCallback(failureCallback)
        )
    }
}
