package com.garnoro.close.api.facade

import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ShopProductConverter
import com.garnoro.close.api.request.GetShopProductRequestDto
import app.model.full.ShopProductFull
import failure.Other
import javax.inject.Inject

/**
 * A callback for when a successful response has been received from the server.
 */
typealias GetShopProductSuccessCallback = (shopProduct: ShopProductFull) -> Unit

/**
 * Facade over the shop product endpoint, keyed by a ChatMessageIdOrShopProductId value.
 */
class ShopProductApiFacade : BaseApiFacade() {

    init {
        // Injection runs in the initializer, so closerApiClient is available to getShopProduct.
        CloseApplication.graph.inject(this)
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Obtain a [ShopProductFull] from the server by the uuid of a chat message.
     */
    fun getShopProduct(chatMessageUuid: ChatMessageIdOrShopProductId,
                       successCallback: GetShopProductSuccessCallback,
                       failureCallback: FailureCallback) {

        /**
         * Perform the api request.
         */
        val getShopProductRequestDto = GetShopProductRequestDto(chatMessageUuid)
        // A success response without shopProductDto is logged as a crash and passed to the caller
        // as GENERIC_ERROR.
        closerApiClient.getShopProduct(
            dto = getShopProductRequestDto,
            { responseDto ->
                if (responseDto.shopProductDto != null) {
                    /**
                     * Convert the call result from a dto representation to a model domain representation.
                     */
                    val shopProduct = ShopProductConverter.convertDtoToModel(responseDto.shopProductDto)

                    /**
                     * Let the caller know that it has completed successfully.
                     */
                    successCallback(shopProduct)
                } else {
                    /**
                     * Call the failure callback with GENERIC_ERROR.
                     */
                    logCrash("Success getShopProduct with empty shopProductDto")
                    // This calls the caller's callback directly, bypassing baseFailureCallback.
                    failureCallback(Other(8))
                }
            },
            failureCallback = baseFailureCallback(failureCallback)
        )
    }

    companion object {
        private const val TAG = "ShopProductApiFacade"
    }
}
