package com.garnoro.close.api.facade

import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.PurchasedItemCollectionConverter
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequestDto
import com.garnoro.close.api.request.ShareTicketRequestDto
import app.model.full.PurchasedItemCollectionFull
import failure.Other
import javax.inject.Inject

/**
 * A callback for when a successful response has been received from the server.
 */
typealias GetPurchasedItemCollectionSuccessCallback = (purchasedItemCollection: PurchasedItemCollectionFull) -> Unit

/**
 * A callback for when a successful response has been received from the server.
 */
typealias ShareTicketSuccessCallback = () -> Unit

/**
 * Facade over the purchased item collection and ticket sharing endpoints.
 */
class PurchasedItemCollectionApiFacade : BaseApiFacade() {

    init {
        // Injection runs in the initializer, so closerApiClient is set before
        // getPurchasedItemCollection or shareTicket can use it.
        CloseApplication.graph.inject(this)
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Obtains a [PurchasedItemCollectionFull] for a given chat message.
     *
     * @param chatMessageUuid The uuid of the chat message that the [PurchasedItemCollectionFull] is associated with.
     * @param successCallback The [GetPurchasedItemCollectionSuccessCallback] callback.
     * @param failureCallback The [FailureCallback] callback.
     */
    fun getPurchasedItemCollection(chatMessageUuid: ChatMessageIdOrShopProductId,
                                   successCallback: GetPurchasedItemCollectionSuccessCallback,
                                   failureCallback: FailureCallback) {

        /**
         * Perform the api request.
         */
        val getPurchasedItemCollectionRequestDto = GetPurchasedItemCollectionRequestDto(chatMessageUuid)
        // The server may answer successfully with no purchasedItemCollectionDto; that case is
        // logged and reported as a failure rather than passed on as success.
        closerApiClient.getPurchasedItemCollection(
            dto = getPurchasedItemCollectionRequestDto,
            { responseDto ->
                if (responseDto.purchasedItemCollectionDto != null) {
                    /**
                     * Convert the call result from a dto representation to a model domain representation.
                     */
                    val purchasedItemCollection = PurchasedItemCollectionConverter.convertDtoToModel(responseDto.purchasedItemCollectionDto)

                    /**
                     * Let the caller know that it has completed successfully.
                     */
                    successCallback(purchasedItemCollection)
                } else {
                    /**
                     * Call the failure callback with GENERIC_ERROR.
                     */
                    logCrash("Success getPurchasedItemCollection with empty purchasedItemCollectionDto")
                    // The raw failureCallback is called here, not the one wrapped by
                    // baseFailureCallback, so any handling that wrapper adds is skipped for this
                    // case.
                    failureCallback(Other(8))
                }
            },
            failureCallback = baseFailureCallback(failureCallback)
        )
    }

    /**
     * Shares a purchased ticket with a receiver.
     *
     * @param purchasedItemUuid The uuid of the purchased item.
     * @param receiver The receiver of the ticket.
     * @param successCallback The [ShareTicketSuccessCallback] callback.
     * @param failureCallback The [FailureCallback] callback.
     */
    fun shareTicket(purchasedItemUuid: String,
                    receiver: String,
                    successCallback: ShareTicketSuccessCallback,
                    failureCallback: FailureCallback) {

        /**
         * Perform the api request.
         */
        val shareTicketRequestDto = ShareTicketRequestDto(purchasedItemUuid, receiver)
        // Only the request outcome matters here; whatever the response carries is discarded.
        closerApiClient.shareTicket(
            dto = shareTicketRequestDto,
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
        private const val TAG = "PurchasedItemCollectionApiFacade"
    }
}
