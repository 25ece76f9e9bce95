/*
 * Fetches image data for an ImageKey through the injected CloserApiClient. It translates the key's
 * parsed ImageType into the request's TypeEnum plus an optional numeric last argument. Types with
 * no request mapping end the call early through failureCallback instead of sending anything. Image
 * data in the response is converted to the ImageData model, or passed on as null when absent.
 */
package com.garnoro.close.api.facade

import app.enums.ConstantMappings
import app.triggers.ImageKey
import app.triggers.ImageType
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ImageDataConverter
import com.garnoro.close.api.request.GetImageDataRequestDto
import com.garnoro.close.api.request.GetImageDataRequestDto.TypeEnum
import com.garnoro.close.api.response.GetImageDataResponseDto
import com.garnoro.close.model.transfer.ImageData
import failure.Failure
import javax.inject.Inject

class ImageApiFacade : BaseApiFacade() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        CloseApplication.graph.inject(this)
    }

    /**
     * imageKey.parseType() is called once for each when, so both whens read the type from the same
     * key.
     */
    fun getImageData(imageKey: ImageKey, successCallback: (ImageData?) -> Unit, failureCallback: (Failure) -> Unit) {
        val requestDto = GetImageDataRequestDto(
            when(imageKey.parseType()) {
                ImageType.CHAT_MESSAGE -> TypeEnum.CHAT_MESSAGE
                ImageType.PRELOADED_CHAT_MESSAGE -> TypeEnum.PRELOADED_CHAT_MESSAGE
                ImageType.USER_PROFILE -> TypeEnum.USER_PROFILE
                ImageType.PHOTO_FILTER -> TypeEnum.PHOTO_FILTER
                ImageType.SHOW_COVER -> TypeEnum.SHOW_COVER
                ImageType.SHOW_BACKGROUND -> TypeEnum.SHOW_BACKGROUND
                // QUEUE_ITEM and UNSUPPORTED make no request. They report through failureCallback
                // and return from getImageData at once.
                ImageType.QUEUE_ITEM -> {
                    ConstantMappings.invokeWithInt(1, failureCallback)
                    return
                }
                ImageType.UNSUPPORTED -> {
                    ConstantMappings.invokeWithInt(1, failureCallback)
                    return
                }
                ImageType.PURCHASED_ITEM_PROOF -> TypeEnum.PURCHASED_ITEM
                // PURCHASED_ITEM_PROOF and PURCHASED_ITEM_ARTWORK send the same TypeEnum and differ
                // only in the last argument, 0L or 1L.
                ImageType.PURCHASED_ITEM_ARTWORK -> TypeEnum.PURCHASED_ITEM
                ImageType.TICKET_ARTWORK -> TypeEnum.TICKET
            },
            imageKey.id,
            imageKey.uuid,
            when(imageKey.parseType()) {
                ImageType.PURCHASED_ITEM_PROOF -> 0L
                ImageType.PURCHASED_ITEM_ARTWORK -> 1L
                ImageType.TICKET_ARTWORK -> 0L
                else -> null
            }
        )

        // A response without imageDataDto still counts as success and reaches the caller as null.
        val successFacadeCallback = { responseDto: GetImageDataResponseDto ->
            successCallback(
                if (responseDto.imageDataDto != null)
                    ImageDataConverter.convertDtoToModel(responseDto.imageDataDto)
                else
                    null
            )
        }

        closerApiClient.getImageData(
            requestDto,
            successFacadeCallback,
            baseFailureCallback(failureCallback)
        )
    }

    companion object {
        private const val TAG = "ImageApiFacade"
    }
}
