package com.garnoro.close.api

import app.enums.StringFormats.registerCloserCallback
import app.tasks.CloseConfig
import app.util.ShowUtils
import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.request.AddChatAndJoinRequest
import com.garnoro.close.api.request.AddChatAndJoinRequestDto
import com.garnoro.close.api.request.AddChatAndPrepareRequest
import com.garnoro.close.api.request.AddChatAndPrepareRequestDto
import com.garnoro.close.api.request.AddChatMessageRequest
import com.garnoro.close.api.request.AddChatMessageRequestDto
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequest
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequestDto
import com.garnoro.close.api.request.AddGeofenceEventRequest
import com.garnoro.close.api.request.AddGeofenceEventRequestDto
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequest
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequestDto
import com.garnoro.close.api.request.AddSurveyAnswersRequest
import com.garnoro.close.api.request.AddSurveyAnswersRequestDto
import com.garnoro.close.api.request.AddUnverifiedUserRequest
import com.garnoro.close.api.request.AddUnverifiedUserRequestDto
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequest
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequestDto
import com.garnoro.close.api.request.ClearOpenOrderRequest
import com.garnoro.close.api.request.ClearOpenOrderRequestDto
import com.garnoro.close.api.request.DeleteInvitationRequest
import com.garnoro.close.api.request.DeleteInvitationRequestDto
import com.garnoro.close.api.request.DeleteTestDataRequest
import com.garnoro.close.api.request.DeleteTestDataRequestDto
import com.garnoro.close.api.request.DeleteUserRequest
import com.garnoro.close.api.request.DeleteUserRequestDto
import com.garnoro.close.api.request.GenerateShareLinkRequest
import com.garnoro.close.api.request.GenerateShareLinkRequestDto
import com.garnoro.close.api.request.GetAccessCodeInfoRequest
import com.garnoro.close.api.request.GetAccessCodeInfoRequestDto
import com.garnoro.close.api.request.GetActivePhotoFiltersRequest
import com.garnoro.close.api.request.GetActivePhotoFiltersRequestDto
import com.garnoro.close.api.request.GetChatMessagesRequest
import com.garnoro.close.api.request.GetChatMessagesRequestDto
import com.garnoro.close.api.request.GetGeofencesRequest
import com.garnoro.close.api.request.GetGeofencesRequestDto
import com.garnoro.close.api.request.GetHomeSpaceRequest
import com.garnoro.close.api.request.GetHomeSpaceRequestDto
import com.garnoro.close.api.request.GetImageDataRequest
import com.garnoro.close.api.request.GetImageDataRequestDto
import com.garnoro.close.api.request.GetOnboardingInformationRequest
import com.garnoro.close.api.request.GetOnboardingInformationRequestDto
import com.garnoro.close.api.request.GetPhotoFiltersRequest
import com.garnoro.close.api.request.GetPhotoFiltersRequestDto
import com.garnoro.close.api.request.GetPreloadedChatMessagesRequest
import com.garnoro.close.api.request.GetPreloadedChatMessagesRequestDto
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequest
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequestDto
import com.garnoro.close.api.request.GetRelatedUsersRequest
import com.garnoro.close.api.request.GetRelatedUsersRequestDto
import com.garnoro.close.api.request.GetShopProductRequest
import com.garnoro.close.api.request.GetShopProductRequestDto
import com.garnoro.close.api.request.GetSurveyRequest
import com.garnoro.close.api.request.GetSurveyRequestDto
import com.garnoro.close.api.request.GetTimetableRequest
import com.garnoro.close.api.request.GetTimetableRequestDto
import com.garnoro.close.api.request.GetUserRequest
import com.garnoro.close.api.request.GetUserRequestDto
import com.garnoro.close.api.request.JoinChatRequest
import com.garnoro.close.api.request.JoinChatRequestDto
import com.garnoro.close.api.request.LeaveChatRequest
import com.garnoro.close.api.request.LeaveChatRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequestDto
import com.garnoro.close.api.request.MarkPreloadedChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.MarkPreloadedChatMessagesAsReceivedRequestDto
import com.garnoro.close.api.request.PayOrderOfflineRequest
import com.garnoro.close.api.request.PayOrderOfflineRequestDto
import com.garnoro.close.api.request.PrepareChatRequest
import com.garnoro.close.api.request.PrepareChatRequestDto
import com.garnoro.close.api.request.RemoveUserFromChatRequest
import com.garnoro.close.api.request.RemoveUserFromChatRequestDto
import com.garnoro.close.api.request.RevokeShareLinkRequest
import com.garnoro.close.api.request.RevokeShareLinkRequestDto
import com.garnoro.close.api.request.SetAppUserLocationRequest
import com.garnoro.close.api.request.SetAppUserLocationRequestDto
import com.garnoro.close.api.request.SetAppUserRequest
import com.garnoro.close.api.request.SetAppUserRequestDto
import com.garnoro.close.api.request.SetDeviceParametersRequest
import com.garnoro.close.api.request.SetDeviceParametersRequestDto
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequest
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequestDto
import com.garnoro.close.api.request.SetUserProfilePhotoRequest
import com.garnoro.close.api.request.SetUserProfilePhotoRequestDto
import com.garnoro.close.api.request.ShareTicketRequest
import com.garnoro.close.api.request.ShareTicketRequestDto
import com.garnoro.close.api.request.StartChatRequest
import com.garnoro.close.api.request.StartChatRequestDto
import com.garnoro.close.api.request.StartPaymentSessionRequest
import com.garnoro.close.api.request.StartPaymentSessionRequestDto
import com.garnoro.close.api.request.VerifyUserRequest
import com.garnoro.close.api.request.VerifyUserRequestDto
import com.garnoro.close.api.response.AddChatAndJoinResponseDto
import com.garnoro.close.api.response.AddChatAndPrepareResponseDto
import com.garnoro.close.api.response.AddChatMessageResponseDto
import com.garnoro.close.api.response.AddChatMessageWithPhotoResponseDto
import com.garnoro.close.api.response.AddGeofenceEventResponseDto
import com.garnoro.close.api.response.AddShopProductToOpenOrderResponseDto
import com.garnoro.close.api.response.AddSurveyAnswersResponseDto
import com.garnoro.close.api.response.AddUnverifiedUserResponseDto
import com.garnoro.close.api.response.AddVerifiedUserByRegistrationIdResponseDto
import com.garnoro.close.api.response.ClearOpenOrderResponseDto
import com.garnoro.close.api.response.DeleteInvitationResponseDto
import com.garnoro.close.api.response.DeleteTestDataResponseDto
import com.garnoro.close.api.response.DeleteUserResponseDto
import com.garnoro.close.api.response.GenerateShareLinkResponseDto
import com.garnoro.close.api.response.GetAccessCodeInfoResponseDto
import com.garnoro.close.api.response.GetActivePhotoFiltersResponseDto
import com.garnoro.close.api.response.GetChatMessagesResponseDto
import com.garnoro.close.api.response.GetGeofencesResponseDto
import com.garnoro.close.api.response.GetHomeSpaceResponseDto
import com.garnoro.close.api.response.GetImageDataResponseDto
import com.garnoro.close.api.response.GetOnboardingInformationResponseDto
import com.garnoro.close.api.response.GetPhotoFiltersResponseDto
import com.garnoro.close.api.response.GetPreloadedChatMessagesResponseDto
import com.garnoro.close.api.response.GetPurchasedItemCollectionResponseDto
import com.garnoro.close.api.response.GetRelatedUsersResponseDto
import com.garnoro.close.api.response.GetShopProductResponseDto
import com.garnoro.close.api.response.GetSurveyResponseDto
import com.garnoro.close.api.response.GetTimetableResponseDto
import com.garnoro.close.api.response.GetUserResponseDto
import com.garnoro.close.api.response.JoinChatResponseDto
import com.garnoro.close.api.response.LeaveChatResponseDto
import com.garnoro.close.api.response.MarkChatMessagesAsReadResponseDto
import com.garnoro.close.api.response.MarkChatMessagesAsReceivedResponseDto
import com.garnoro.close.api.response.MarkPreloadedChatMessagesAsReceivedResponseDto
import com.garnoro.close.api.response.PayOrderOfflineResponseDto
import com.garnoro.close.api.response.PrepareChatResponseDto
import com.garnoro.close.api.response.RemoveUserFromChatResponseDto
import com.garnoro.close.api.response.RevokeShareLinkResponseDto
import com.garnoro.close.api.response.SetAppUserLocationResponseDto
import com.garnoro.close.api.response.SetAppUserResponseDto
import com.garnoro.close.api.response.SetDeviceParametersResponseDto
import com.garnoro.close.api.response.SetShowFlowStorageValuesResponseDto
import com.garnoro.close.api.response.SetUserProfilePhotoResponseDto
import com.garnoro.close.api.response.ShareTicketResponseDto
import com.garnoro.close.api.response.StartChatResponseDto
import com.garnoro.close.api.response.StartPaymentSessionResponseDto
import com.garnoro.close.api.response.VerifyUserResponseDto

/**
 * Provides a simple interface for the consumer to easily communicate with the CloserApi. Handles
 * making requests of the CloserApi and returning the response to the success callback passed into
 * the function.
 */
class CloserApiClient(config: CloseConfig) {
    //the CloserApi used to communicate with Close's API
    private val closerApi = CloserApiCreator.createApi(config.apiBaseUrl, config.apiAccessToken)

    /**
     * Sends an addChatAndJoin request.
     *
     * @param dto the data for creating the chat and joining it
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addChatAndJoin(
        dto: AddChatAndJoinRequestDto,
        successCallback: (AddChatAndJoinResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The request value is built first, because Kotlin evaluates call arguments before the
        // call, so closerApi.addChatAndJoin runs before registerCloserCallback sees it. The
        // authorization field is filled with ShowUtils.emptyValue on every request; the config's
        // access token was given to CloserApiCreator when closerApi was built, not here.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addChatAndJoin(
                AddChatAndJoinRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addChatAndPrepare request.
     *
     * @param dto the data for creating and preparing the chat
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addChatAndPrepare(
        dto: AddChatAndPrepareRequestDto,
        successCallback: (AddChatAndPrepareResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This is the same pattern as addChatAndJoin: the request is built from the caller's dto
        // and ShowUtils.emptyValue, then handed with both callbacks to registerCloserCallback.
        // Which callback runs, and when, is decided there rather than in this client.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addChatAndPrepare(
                AddChatAndPrepareRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addChatMessage request.
     *
     * @param dto the chat message to add
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addChatMessage(
        dto: AddChatMessageRequestDto,
        successCallback: (AddChatMessageResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The dto is passed through unchanged. This client adds no checks, copying or defaults, so
        // an empty or duplicate message goes to closerApi.addChatMessage exactly as the caller
        // built it.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addChatMessage(
                AddChatMessageRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addChatMessageWithPhoto request.
     *
     * @param dto the chat message with photo to add
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addChatMessageWithPhoto(
        dto: AddChatMessageWithPhotoRequestDto,
        successCallback: (AddChatMessageWithPhotoResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This follows the same pattern as addChatMessage but uses its own request and response
        // types. Any photo data travels inside the dto, and nothing here reads or transforms it
        // before closerApi.addChatMessageWithPhoto is called.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addChatMessageWithPhoto(
                AddChatMessageWithPhotoRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addGeofenceEvent request.
     *
     * @param dto the geofence event to add
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addGeofenceEvent(
        dto: AddGeofenceEventRequestDto,
        successCallback: (AddGeofenceEventResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The geofence event dto is forwarded as given. Calling this twice with the same dto
        // builds two separate requests, because this client keeps no state besides closerApi.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addGeofenceEvent(
                AddGeofenceEventRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addShopProductToOpenOrder request.
     *
     * @param dto the shop product to add to the open order
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addShopProductToOpenOrder(
        dto: AddShopProductToOpenOrderRequestDto,
        successCallback: (AddShopProductToOpenOrderResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The response type AddShopProductToOpenOrderResponseDto must match what
        // closerApi.addShopProductToOpenOrder yields, since registerCloserCallback receives both
        // the callback and the call together. If the API signature changes, the compiler will
        // point to this spot.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addShopProductToOpenOrder(
                AddShopProductToOpenOrderRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addSurveyAnswers request.
     *
     * @param dto the survey answers to add
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addSurveyAnswers(
        dto: AddSurveyAnswersRequestDto,
        successCallback: (AddSurveyAnswersResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The survey answers are forwarded unchanged. Authorization is set from
        // ShowUtils.emptyValue, just as in every other method here, so changing that value affects
        // all endpoints at once.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addSurveyAnswers(
                AddSurveyAnswersRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addUnverifiedUser request.
     *
     * @param dto the unverified user to add
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addUnverifiedUser(
        dto: AddUnverifiedUserRequestDto,
        successCallback: (AddUnverifiedUserResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This adds an unverified user through the shared closerApi instance. The instance is
        // created once per CloserApiClient, so every call from this client uses the base URL and
        // token from the config it was built with.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addUnverifiedUser(
                AddUnverifiedUserRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends an addVerifiedUserByRegistrationId request.
     *
     * @param dto the data for adding a verified user by registration id
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun addVerifiedUserByRegistrationId(
        dto: AddVerifiedUserByRegistrationIdRequestDto,
        successCallback: (AddVerifiedUserByRegistrationIdResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The registration id is carried inside the dto, and this method does not inspect it. A
        // failure is reported only through failureCallback as an ApiFailure, and this method
        // itself returns Unit.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.addVerifiedUserByRegistrationId(
                AddVerifiedUserByRegistrationIdRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a clearOpenOrder request.
     *
     * @param dto the data for clearing the open order
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun clearOpenOrder(
        dto: ClearOpenOrderRequestDto,
        successCallback: (ClearOpenOrderResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The open-order clear request is built and registered the same way as the shop-product
        // request above. This client does not order the two calls, so callers that need
        // clear-then-add must chain them inside the success callback.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.clearOpenOrder(
                ClearOpenOrderRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a deleteInvitation request.
     *
     * @param dto the information to delete the invitation
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun deleteInvitation(
        dto: DeleteInvitationRequestDto,
        successCallback: (DeleteInvitationResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The deleteInvitation call is forwarded with the caller's dto. Nothing is cached or
        // removed locally, so any local state tied to the invitation is for the caller to update
        // in successCallback.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.deleteInvitation(
                DeleteInvitationRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a deleteTestData request.
     *
     * @param dto the test information to delete
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun deleteTestData(
        dto: DeleteTestDataRequestDto,
        successCallback: (DeleteTestDataResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Test-data deletion goes through the same closerApi and authorization handling as the
        // production endpoints. This method contains no separate guard.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.deleteTestData(
                DeleteTestDataRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a deleteUser request.
     *
     * @param dto the information to delete the user
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun deleteUser(
        dto: DeleteUserRequestDto,
        successCallback: (DeleteUserResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The user-deletion request is built and handed off without confirmation or checks.
        // Whatever the dto names is sent as is.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.deleteUser(
                DeleteUserRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a generateShareLink request.
     *
     * @param dto the data for generating the share link
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun generateShareLink(
        dto: GenerateShareLinkRequestDto,
        successCallback: (GenerateShareLinkResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The share link request is built the same way as the others, and the generated link
        // arrives only in GenerateShareLinkResponseDto through successCallback.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.generateShareLink(
                GenerateShareLinkRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getAccessCodeInfo request.
     *
     * @param dto the data for retrieving the access code information
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getAccessCodeInfo(
        dto: GetAccessCodeInfoRequestDto,
        successCallback: (GetAccessCodeInfoResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The access code details are read from the dto by the server, not by this client. The
        // result or the ApiFailure is delivered through the matching callback.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getAccessCodeInfo(
                GetAccessCodeInfoRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getActivePhotoFilters request.
     *
     * @param dto the criteria for retrieving the active photo filters
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getActivePhotoFilters(
        dto: GetActivePhotoFiltersRequestDto,
        successCallback: (GetActivePhotoFiltersResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This fetches the active photo filters using the caller's criteria dto. Its request and
        // response types are separate from getPhotoFilters, so the two must not be swapped.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getActivePhotoFilters(
                GetActivePhotoFiltersRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getChatMessages request.
     *
     * @param dto the criteria on how to retrieve the chat messages
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getChatMessages(
        dto: GetChatMessagesRequestDto,
        successCallback: (GetChatMessagesResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Message retrieval criteria are passed through unchanged. Any paging or limits live in
        // GetChatMessagesRequestDto and are not checked here.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getChatMessages(
                GetChatMessagesRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getGeofences request.
     *
     * @param dto the criteria on how to retrieve the geofences
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getGeofences(
        dto: GetGeofencesRequestDto,
        successCallback: (GetGeofencesResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The geofence query is forwarded as given. It pairs with addGeofenceEvent only through
        // the caller; this client does not link the two.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getGeofences(
                GetGeofencesRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getHomeSpace request.
     *
     * @param dto the criteria for retrieving the HomeSpace
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getHomeSpace(
        dto: GetHomeSpaceRequestDto,
        successCallback: (GetHomeSpaceResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The home space request uses the shared pattern. The request wrapper field is named
        // getHomeSpaceRequestDto, and each wrapper type has its own field name.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getHomeSpace(
                GetHomeSpaceRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getImageData request.
     *
     * @param dto the criteria with which to look for images
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getImageData(
        dto: GetImageDataRequestDto,
        successCallback: (GetImageDataResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The image lookup criteria are sent as given. The image data is returned only inside
        // GetImageDataResponseDto to successCallback.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getImageData(
                GetImageDataRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getOnboardingInformation request.
     *
     * @param dto the criteria to retrieve the onboarding information
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getOnboardingInformation(
        dto: GetOnboardingInformationRequestDto,
        successCallback: (GetOnboardingInformationResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Onboarding information is requested with the same empty-value authorization field as
        // every other call here.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getOnboardingInformation(
                GetOnboardingInformationRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getPhotoFilters request.
     *
     * @param dto the criteria used to retrieve the photo filters
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getPhotoFilters(
        dto: GetPhotoFiltersRequestDto,
        successCallback: (GetPhotoFiltersResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This differs from getActivePhotoFilters only in its request and response types and the
        // closerApi method it calls.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getPhotoFilters(
                GetPhotoFiltersRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getPreloadedChatMessages request.
     *
     * @param dto the criteria used to retrieve the preloaded chat messages
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getPreloadedChatMessages(
        dto: GetPreloadedChatMessagesRequestDto,
        successCallback: (GetPreloadedChatMessagesResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Preloaded messages are fetched here and acknowledged through
        // markPreloadedChatMessagesAsReceived. The client does not tie those two calls together.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getPreloadedChatMessages(
                GetPreloadedChatMessagesRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getPurchasedItemCollection request.
     *
     * @param dto the criteria used to get the purchased items
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getPurchasedItemCollection(
        dto: GetPurchasedItemCollectionRequestDto,
        successCallback: (GetPurchasedItemCollectionResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The purchased-item criteria dto is forwarded unchanged through
        // closerApi.getPurchasedItemCollection.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getPurchasedItemCollection(
                GetPurchasedItemCollectionRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getRelatedUsers request.
     *
     * @param dto the criteria used to get the related users
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getRelatedUsers(
        dto: GetRelatedUsersRequestDto,
        successCallback: (GetRelatedUsersResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The related-users query is forwarded as given. An empty result and a failure come back
        // through different callbacks.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getRelatedUsers(
                GetRelatedUsersRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getShopProduct request.
     *
     * @param dto the criteria used to retrieve the product
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getShopProduct(
        dto: GetShopProductRequestDto,
        successCallback: (GetShopProductResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The shop product lookup is forwarded unchanged and follows the shared pattern.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getShopProduct(
                GetShopProductRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getSurvey request.
     *
     * @param dto the criteria used to retrieve the survey
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getSurvey(
        dto: GetSurveyRequestDto,
        successCallback: (GetSurveyResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The survey is fetched with the caller's criteria. Its answers are sent separately
        // through addSurveyAnswers.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getSurvey(
                GetSurveyRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getTimetable request.
     *
     * @param dto the criteria used to retrieve the timetable
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getTimetable(
        dto: GetTimetableRequestDto,
        successCallback: (GetTimetableResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The timetable request follows the shared pattern, with no local caching between calls.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getTimetable(
                GetTimetableRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a getUser request.
     *
     * @param dto the criteria used to get the user
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun getUser(
        dto: GetUserRequestDto,
        successCallback: (GetUserResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The user lookup is forwarded as given. Every call sends a fresh request through
        // closerApi.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.getUser(
                GetUserRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a joinChat request.
     *
     * @param dto the data for joining the chat
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun joinChat(
        dto: JoinChatRequestDto,
        successCallback: (JoinChatResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This joins an existing chat. addChatAndJoin combines creating a chat and joining it into
        // one request instead.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.joinChat(
                JoinChatRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a leaveChat request.
     *
     * @param dto the data for leaving the chat
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun leaveChat(
        dto: LeaveChatRequestDto,
        successCallback: (LeaveChatResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The leave-chat dto is forwarded unchanged, and no local membership state is kept by this
        // client.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.leaveChat(
                LeaveChatRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a markChatMessagesAsRead request.
     *
     * @param dto the chat messages to mark as read
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun markChatMessagesAsRead(
        dto: MarkChatMessagesAsReadRequestDto,
        successCallback: (MarkChatMessagesAsReadResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Read marks are sent for the messages named in the dto. This is a separate endpoint from
        // markChatMessagesAsReceived.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.markChatMessagesAsRead(
                MarkChatMessagesAsReadRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a markChatMessagesAsReceived request.
     *
     * @param dto the chat messages to mark as received
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun markChatMessagesAsReceived(
        dto: MarkChatMessagesAsReceivedRequestDto,
        successCallback: (MarkChatMessagesAsReceivedResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Received marks follow the same pattern as read marks but use their own request and
        // response types.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.markChatMessagesAsReceived(
                MarkChatMessagesAsReceivedRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a markPreloadedChatMessagesAsReceived request.
     *
     * @param dto the preloaded chat messages to mark as received
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun markPreloadedChatMessagesAsReceived(
        dto: MarkPreloadedChatMessagesAsReceivedRequestDto,
        successCallback: (MarkPreloadedChatMessagesAsReceivedResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This acknowledges preloaded messages. It is separate from markChatMessagesAsReceived and
        // has its own request wrapper.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.markPreloadedChatMessagesAsReceived(
                MarkPreloadedChatMessagesAsReceivedRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a payOrderOffline request.
     *
     * @param dto the information about how to pay the order offline
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun payOrderOffline(
        dto: PayOrderOfflineRequestDto,
        successCallback: (PayOrderOfflineResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The offline payment request is forwarded without checks. This client does not
        // deduplicate calls, so a repeat call sends another request.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.payOrderOffline(
                PayOrderOfflineRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a prepareChat request.
     *
     * @param dto the information for preparing the chat
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun prepareChat(
        dto: PrepareChatRequestDto,
        successCallback: (PrepareChatResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // This prepares a chat. addChatAndPrepare combines creating a chat and preparing it into
        // one request instead.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.prepareChat(
                PrepareChatRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a removeUserFromChat request.
     *
     * @param dto information about the user and chat to remove the user from
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun removeUserFromChat(
        dto: RemoveUserFromChatRequestDto,
        successCallback: (RemoveUserFromChatResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The user and chat to remove are both carried in the dto and forwarded unchanged.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.removeUserFromChat(
                RemoveUserFromChatRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a revokeShareLink request.
     *
     * @param dto the share link to revoke
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun revokeShareLink(
        dto: RevokeShareLinkRequestDto,
        successCallback: (RevokeShareLinkResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Share link revocation follows the shared pattern and is the counterpart of
        // generateShareLink at the caller's level.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.revokeShareLink(
                RevokeShareLinkRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a setAppUser request.
     *
     * @param dto the info about the user that should be set up
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun setAppUser(
        dto: SetAppUserRequestDto,
        successCallback: (SetAppUserResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The app user data is sent as given. setAppUserLocation is a separate call, and this
        // method does not send a location.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.setAppUser(
                SetAppUserRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a setAppUserLocation request.
     *
     * @param dto the location of the user
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun setAppUserLocation(
        dto: SetAppUserLocationRequestDto,
        successCallback: (SetAppUserLocationResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The location dto is forwarded unchanged. Repeated updates each build their own request.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.setAppUserLocation(
                SetAppUserLocationRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a setDeviceParameters request.
     *
     * @param dto the device parameters that should be set up
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun setDeviceParameters(
        dto: SetDeviceParametersRequestDto,
        successCallback: (SetDeviceParametersResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Device parameters are forwarded as given through closerApi.setDeviceParameters.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.setDeviceParameters(
                SetDeviceParametersRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a setShowFlowStorageValues request.
     *
     * @param dto the show flow storage values that should be set
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun setShowFlowStorageValues(
        dto: SetShowFlowStorageValuesRequestDto,
        successCallback: (SetShowFlowStorageValuesResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The show flow storage values are sent exactly as held in the dto, and nothing is merged
        // locally.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.setShowFlowStorageValues(
                SetShowFlowStorageValuesRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a setUserProfilePhoto request.
     *
     * @param dto the information about how to set up the user's profile photo
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun setUserProfilePhoto(
        dto: SetUserProfilePhotoRequestDto,
        successCallback: (SetUserProfilePhotoResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // Profile photo data travels inside the dto and is not processed here.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.setUserProfilePhoto(
                SetUserProfilePhotoRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a shareTicket request.
     *
     * @param dto the information about the ticket to share
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun shareTicket(
        dto: ShareTicketRequestDto,
        successCallback: (ShareTicketResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The ticket share request is forwarded unchanged and follows the shared pattern.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.shareTicket(
                ShareTicketRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a startChat request.
     *
     * @param dto the information about how to start the chat
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun startChat(
        dto: StartChatRequestDto,
        successCallback: (StartChatResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The startChat dto is forwarded as given. It is distinct from joinChat and prepareChat.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.startChat(
                StartChatRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a startPaymentSession request.
     *
     * @param dto the information about how to start the payment session
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun startPaymentSession(
        dto: StartPaymentSessionRequestDto,
        successCallback: (StartPaymentSessionResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The payment session is started with the caller's dto. Its result arrives only through
        // successCallback as StartPaymentSessionResponseDto.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.startPaymentSession(
                StartPaymentSessionRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }

    /**
     * Sends a verifyUser request.
     *
     * @param dto the information about how to verify the user
     * @param successCallback the function that should be called when the request is successful
     * @param failureCallback the function that should be called when an error occurs with the request
     */
    fun verifyUser(
        dto: VerifyUserRequestDto,
        successCallback: (VerifyUserResponseDto) -> Unit,
        failureCallback: (ApiFailure) -> Unit,
    ) {
        // The verification data is forwarded unchanged. This is the last endpoint, and it uses the
        // same empty-value authorization as all the others.
        registerCloserCallback(
            successCallback,
            failureCallback,
            closerApi.verifyUser(
                VerifyUserRequest(
                    token = ShowUtils.emptyValue,
                    data = dto,
                )
            ),
        )
    }
}
