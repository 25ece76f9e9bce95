/*
 * Fetches the photo filters through CloserApiClient and converts the returned DTO list into
 * PhotoFilter models for successCallback. Client failures go to the wrapper that
 * baseFailureCallback builds from failureCallback.
 */
package com.garnoro.close.api.facade

import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.PhotoFilterConverter
import com.garnoro.close.api.request.GetPhotoFiltersRequestDto
import failure.Failure
import javax.inject.Inject
import app.model.PhotoFilter

class PhotoFilterApiFacade : BaseApiFacade() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        // Injection fills the lateinit closerApiClient before getPhotoFilters can be called.
        CloseApplication.graph.inject(this)
    }

    fun getPhotoFilters(
        successCallback: (List<PhotoFilter>) -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val request = GetPhotoFiltersRequestDto()
        closerApiClient.getPhotoFilters(
            dto = request,
            successCallback = { responseDto ->
                responseDto.photoFilterDtos?.let {
                    // Runs only when photoFilterDtos is non-null; when it is null, the success
                    // lambda returns without calling either callback.
                    val dataResponse = PhotoFilterConverter.convertDtoToModel(it)
                    successCallback(dataResponse)
                }
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }
    
    companion object {
        private const val TAG = "PhotoFilterApiFacade"
    }
}
