/*
 * Wraps chat-related calls on the injected API client in a pair of caller callbacks. Each method
 * builds a request DTO from plain arguments and passes it to the client together with a success
 * lambda and a failure lambda built by the base facade. Where a response carries payload, the
 * success lambda converts DTOs into app models before calling the caller. A response that the
 * client reports as successful but that lacks required fields is sent to the caller's failure
 * callback through emptyResponseFailureCallback. In each shown branch, only one of the two
 * callbacks is called.
 */
package com.garnoro.close.api.facade

import app.model.Chat
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ChatConverter
import com.garnoro.close.api.converter.PublisherConverter
import com.garnoro.close.api.converter.ShowConverter
import com.garnoro.close.api.dto.KeyValuePairDto
import com.garnoro.close.api.request.AddChatAndJoinRequestDto
import com.garnoro.close.api.request.DeleteInvitationRequestDto
import com.garnoro.close.api.request.GenerateShareLinkRequestDto
import com.garnoro.close.api.request.GetAccessCodeInfoRequestDto
import com.garnoro.close.api.request.JoinChatRequestDto
import com.garnoro.close.api.request.LeaveChatRequestDto
import com.garnoro.close.api.request.RemoveUserFromChatRequestDto
import com.garnoro.close.api.request.RevokeShareLinkRequestDto
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequestDto
import com.garnoro.close.model.transfer.AccessExistingChatInfo
import com.garnoro.close.model.transfer.AccessInfo
import com.garnoro.close.model.transfer.AccessJoinChatInfo
import com.garnoro.close.model.transfer.AccessNewShowInfo
import failure.Failure
import javax.inject.Inject

class ChatApiFacade : BaseApiFacade() {

    /**
     * Filled in by the application graph in the init block. Because it is lateinit, reading it
     * before injection throws.
     */
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        // Injection runs during construction, so every method below can use closerApiClient as
        // soon as the facade exists.
        CloseApplication.graph.inject(this)
    }

    /**
     * Creates a chat for the show and joins it. Success requires a chatDto, which ChatConverter
     * turns into a Chat. A null chatDto is logged and reported to the caller as an empty-response
     * failure.
     */
    fun addChatAndJoin(
        showId: Long,
        successCallback: (chat: Chat) -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.addChatAndJoin(
            AddChatAndJoinRequestDto(showId = showId),
            { remoteResponse ->
                remoteResponse.chatDto?.let {
                    successCallback(
                        ChatConverter.convertDtoToModel(it),
                    )
                } ?: run {
                    logCrash("Success AddChatAndJoinResponseDto with empty chatDto")
                    emptyResponseFailureCallback(failureCallback)
                }
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * The response body is never read. Any success from the client reaches the caller as a call
     * with no arguments.
     */
    fun deleteInvitation(
        invitationId: Long,
        successCallback: () -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.deleteInvitation(
            DeleteInvitationRequestDto(invitationId = invitationId),
            {
                successCallback()
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * Only the url field of the response is used. A null url is logged and treated as an empty
     * response rather than passed on.
     */
    fun generateShareLink(
        chatId: Long,
        successCallback: (url: String) -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.generateShareLink(
            GenerateShareLinkRequestDto(chatId = chatId),
            { remoteResponse ->
                remoteResponse.url?.let {
                    successCallback(it)
                } ?: run {
                    logCrash("Success generateShareLink with empty url")
                    emptyResponseFailureCallback(failureCallback)
                }
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * All three DTOs are converted before branching, whether or not the chosen branch needs them,
     * and accessType decides which AccessInfo subtype is built. For example, type "NEW_SHOW" with
     * chat null but show and publisher present yields AccessNewShowInfo. Type "JOIN_CHAT" with
     * publisher null yields the empty-response failure instead.
     */
    fun getAccessCodeInfo(
        accessCode: String,
        successCallback: (accessInfo: AccessInfo) -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.getAccessCodeInfo(
            GetAccessCodeInfoRequestDto(code = accessCode),
            { remoteResponse ->
                val accessInfoType = remoteResponse.accessType
                val chat =
                    remoteResponse.chatDto?.let { ChatConverter.convertDtoToModel(it) }
                val show =
                    remoteResponse.showDto?.let { ShowConverter.convertDtoToModel(it) }
                val publisher =
                    remoteResponse.publisherDto?.let { PublisherConverter.convertDtoToModel(it) }

                // Matching is on exact string values. Any other value falls through to the else
                // branch.
                when (accessInfoType) {
                    "EXISTING_CHAT" -> {
                        // EXISTING_CHAT and JOIN_CHAT both need chat, show and publisher, and they
                        // differ only in the wrapper type handed to the caller.
                        if (chat != null && show != null && publisher != null) {
                            successCallback(
                                AccessExistingChatInfo(
                                    chat = chat,
                                    show = show,
                                    publisher = publisher,
                                ),
                            )
                        } else {
                            emptyResponseFailureCallback(failureCallback)
                        }
                    }

                    "JOIN_CHAT" -> {
                        if (chat != null && show != null && publisher != null) {
                            successCallback(
                                AccessJoinChatInfo(
                                    chat = chat,
                                    show = show,
                                    publisher = publisher,
                                ),
                            )
                        } else {
                            emptyResponseFailureCallback(failureCallback)
                        }
                    }

                    "NEW_SHOW" -> {
                        // NEW_SHOW ignores chat entirely, so a missing chat is acceptable here.
                        if (show != null && publisher != null) {
                            successCallback(AccessNewShowInfo(show = show, publisher = publisher))
                        } else {
                            emptyResponseFailureCallback(failureCallback)
                        }
                    }

                    else -> {
                        // An unrecognised access type takes the unknown-failure path, which is
                        // separate from the missing-payload path used above.
                        unknownFailureCallback(failureCallback)
                    }
                }
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * Joins an existing chat by id. As in addChatAndJoin, success requires a chatDto, and a null
     * chatDto is logged and reported as an empty response.
     */
    fun joinChat(
        chatId: Long,
        successCallback: (chat: Chat) -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.joinChat(
            JoinChatRequestDto(chatId = chatId),
            { remoteResponse ->
                remoteResponse.chatDto?.let {
                    successCallback(
                        ChatConverter.convertDtoToModel(it),
                    )
                } ?: run {
                    logCrash("Success AddChatAndJoinResponseDto with empty chatDto")
                    emptyResponseFailureCallback(failureCallback)
                }
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * No response payload is read. The caller learns only that the client reported success.
     */
    fun leaveChat(
        chatId: Long,
        successCallback: () -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.leaveChat(
            LeaveChatRequestDto(chatId = chatId),
            {
                successCallback()
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * Both ids travel in one request, and success carries no data back.
     */
    fun removeUserFromChat(
        chatId: Long,
        userId: Long,
        successCallback: () -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.removeUserFromChat(
            RemoveUserFromChatRequestDto(
                chatId = chatId,
                userId = userId,
            ),
            {
                successCallback()
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * Revocation is keyed by the share code string, not by a chat id.
     */
    fun revokeShareLink(
        code: String,
        successCallback: () -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.revokeShareLink(
            RevokeShareLinkRequestDto(code = code),
            {
                successCallback()
            },
            baseFailureCallback(failureCallback),
        )
    }

    /**
     * Sends a key-value map for a show within a chat. An empty map sends an empty list, and
     * success carries no data.
     */
    fun setShowFlowStorageValues(
        showId: Long,
        chatId: Long,
        storageValues: Map<String, String>,
        successCallback: () -> Unit,
        failureCallback: (failure: Failure) -> Unit,
    ) {
        closerApiClient.setShowFlowStorageValues(
            SetShowFlowStorageValuesRequestDto(
                showId,
                chatId,
                storageValues.map {
                    KeyValuePairDto(it.key, it.value)
                },
            ),
            {
                successCallback()
            },
            baseFailureCallback(failureCallback),
        )
    }

    companion object {
        private const val TAG = "ChatApiFacade"
    }
}
