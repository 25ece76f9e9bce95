/*
 * Declares the server's remote operations as a Retrofit interface: each method takes one request
 * object, which Retrofit serializes as the JSON body of a POST, and returns a Call typed to the
 * matching response class. Every method posts to the same relative path "v1/", so the server can
 * tell operations apart only by the body. CloserApiCreator turns this interface into a live
 * instance and resolves "v1/" against its base URL. Callers run the returned Call, and they can
 * pass a CloserApiCallback when the response class extends BaseApiResponse; replies then arrive on
 * the main thread.
 */
package com.garnoro.close.api

import com.garnoro.close.api.request.AddChatAndJoinRequest
import com.garnoro.close.api.request.AddChatAndPrepareRequest
import com.garnoro.close.api.request.AddChatMessageRequest
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequest
import com.garnoro.close.api.request.AddGeofenceEventRequest
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequest
import com.garnoro.close.api.request.AddSurveyAnswersRequest
import com.garnoro.close.api.request.AddUnverifiedUserRequest
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequest
import com.garnoro.close.api.request.ClearOpenOrderRequest
import com.garnoro.close.api.request.DeleteInvitationRequest
import com.garnoro.close.api.request.DeleteTestDataRequest
import com.garnoro.close.api.request.DeleteUserRequest
import com.garnoro.close.api.request.GenerateShareLinkRequest
import com.garnoro.close.api.request.GetAccessCodeInfoRequest
import com.garnoro.close.api.request.GetActivePhotoFiltersRequest
import com.garnoro.close.api.request.GetChatMessagesRequest
import com.garnoro.close.api.request.GetGeofencesRequest
import com.garnoro.close.api.request.GetHomeSpaceRequest
import com.garnoro.close.api.request.GetImageDataRequest
import com.garnoro.close.api.request.GetOnboardingInformationRequest
import com.garnoro.close.api.request.GetPhotoFiltersRequest
import com.garnoro.close.api.request.GetPreloadedChatMessagesRequest
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequest
import com.garnoro.close.api.request.GetRelatedUsersRequest
import com.garnoro.close.api.request.GetShopProductRequest
import com.garnoro.close.api.request.GetSurveyRequest
import com.garnoro.close.api.request.GetTimetableRequest
import com.garnoro.close.api.request.GetUserRequest
import com.garnoro.close.api.request.JoinChatRequest
import com.garnoro.close.api.request.LeaveChatRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.MarkPreloadedChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.PayOrderOfflineRequest
import com.garnoro.close.api.request.PrepareChatRequest
import com.garnoro.close.api.request.RemoveUserFromChatRequest
import com.garnoro.close.api.request.RevokeShareLinkRequest
import com.garnoro.close.api.request.SetAppUserLocationRequest
import com.garnoro.close.api.request.SetAppUserRequest
import com.garnoro.close.api.request.SetDeviceParametersRequest
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequest
import com.garnoro.close.api.request.SetUserProfilePhotoRequest
import com.garnoro.close.api.request.ShareTicketRequest
import com.garnoro.close.api.request.StartChatRequest
import com.garnoro.close.api.request.StartPaymentSessionRequest
import com.garnoro.close.api.request.VerifyUserRequest
import com.garnoro.close.api.response.AddChatAndJoinResponse
import com.garnoro.close.api.response.AddChatAndPrepareResponse
import com.garnoro.close.api.response.AddChatMessageResponse
import com.garnoro.close.api.response.AddChatMessageWithPhotoResponse
import com.garnoro.close.api.response.AddGeofenceEventResponse
import com.garnoro.close.api.response.AddShopProductToOpenOrderResponse
import com.garnoro.close.api.response.AddSurveyAnswersResponse
import com.garnoro.close.api.response.AddUnverifiedUserResponse
import com.garnoro.close.api.response.AddVerifiedUserByRegistrationIdResponse
import com.garnoro.close.api.response.ClearOpenOrderResponse
import com.garnoro.close.api.response.DeleteInvitationResponse
import com.garnoro.close.api.response.DeleteTestDataResponse
import com.garnoro.close.api.response.DeleteUserResponse
import com.garnoro.close.api.response.GenerateShareLinkResponse
import com.garnoro.close.api.response.GetAccessCodeInfoResponse
import com.garnoro.close.api.response.GetActivePhotoFiltersResponse
import com.garnoro.close.api.response.GetChatMessagesResponse
import com.garnoro.close.api.response.GetGeofencesResponse
import com.garnoro.close.api.response.GetHomeSpaceResponse
import com.garnoro.close.api.response.GetImageDataResponse
import com.garnoro.close.api.response.GetOnboardingInformationResponse
import com.garnoro.close.api.response.GetPhotoFiltersResponse
import com.garnoro.close.api.response.GetPreloadedChatMessagesResponse
import com.garnoro.close.api.response.GetPurchasedItemCollectionResponse
import com.garnoro.close.api.response.GetRelatedUsersResponse
import com.garnoro.close.api.response.GetShopProductResponse
import com.garnoro.close.api.response.GetSurveyResponse
import com.garnoro.close.api.response.GetTimetableResponse
import com.garnoro.close.api.response.GetUserResponse
import com.garnoro.close.api.response.JoinChatResponse
import com.garnoro.close.api.response.LeaveChatResponse
import com.garnoro.close.api.response.MarkChatMessagesAsReadResponse
import com.garnoro.close.api.response.MarkChatMessagesAsReceivedResponse
import com.garnoro.close.api.response.MarkPreloadedChatMessagesAsReceivedResponse
import com.garnoro.close.api.response.PayOrderOfflineResponse
import com.garnoro.close.api.response.PrepareChatResponse
import com.garnoro.close.api.response.RemoveUserFromChatResponse
import com.garnoro.close.api.response.RevokeShareLinkResponse
import com.garnoro.close.api.response.SetAppUserLocationResponse
import com.garnoro.close.api.response.SetAppUserResponse
import com.garnoro.close.api.response.SetDeviceParametersResponse
import com.garnoro.close.api.response.SetShowFlowStorageValuesResponse
import com.garnoro.close.api.response.SetUserProfilePhotoResponse
import com.garnoro.close.api.response.ShareTicketResponse
import com.garnoro.close.api.response.StartChatResponse
import com.garnoro.close.api.response.StartPaymentSessionResponse
import com.garnoro.close.api.response.VerifyUserResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Calling a method does no I/O; it only builds an unstarted Call. The request goes out on
 * execute() or enqueue(), and a Call can run only once, so a retry needs call.clone().
 */
interface CloserApi {

    @POST("v1/")
    fun getGeofences(@Body request: GetGeofencesRequest): Call<GetGeofencesResponse>

    /**
     * With a base URL whose path is /api/, this and every other method posts to /api/v1/; a
     * leading slash, as in "/v1/", would resolve from the host root instead.
     */
    @POST("v1/")
    fun setAppUser(@Body request: SetAppUserRequest): Call<SetAppUserResponse>

    @POST("v1/")
    fun setAppUserLocation(@Body request: SetAppUserLocationRequest): Call<SetAppUserLocationResponse>

    @POST("v1/")
    fun getTimetable(@Body request: GetTimetableRequest): Call<GetTimetableResponse>

    @POST("v1/")
    fun getImageData(@Body request: GetImageDataRequest): Call<GetImageDataResponse>

    @POST("v1/")
    fun generateShareLink(@Body request: GenerateShareLinkRequest): Call<GenerateShareLinkResponse>

    @POST("v1/")
    fun revokeShareLink(@Body request: RevokeShareLinkRequest): Call<RevokeShareLinkResponse>

    /**
     * Like the rest, this request carries the Api-Access-Token header that the interceptor built
     * in CloserApiCreator adds to every request.
     */
    @POST("v1/")
    fun addUnverifiedUser(@Body request: AddUnverifiedUserRequest): Call<AddUnverifiedUserResponse>

    @POST("v1/")
    fun getHomeSpace(@Body request: GetHomeSpaceRequest): Call<GetHomeSpaceResponse>

    @POST("v1/")
    fun verifyUser(@Body request: VerifyUserRequest): Call<VerifyUserResponse>

    @POST("v1/")
    fun getUser(@Body request: GetUserRequest): Call<GetUserResponse>

    @POST("v1/")
    fun shareTicket(@Body request: ShareTicketRequest): Call<ShareTicketResponse>

    /**
     * The URL is identical for every operation, so the call kept in an ApiFailure cannot show
     * through its URL which operation failed; only its request body tells them apart.
     */
    @POST("v1/")
    fun addChatMessage(@Body request: AddChatMessageRequest): Call<AddChatMessageResponse>

    @POST("v1/")
    fun deleteUser(@Body request: DeleteUserRequest): Call<DeleteUserResponse>

    @POST("v1/")
    fun setShowFlowStorageValues(@Body request: SetShowFlowStorageValuesRequest): Call<SetShowFlowStorageValuesResponse>

    @POST("v1/")
    fun addGeofenceEvent(@Body request: AddGeofenceEventRequest): Call<AddGeofenceEventResponse>

    /**
     * Request and response classes go through the Moshi instance from CloserApiCreator, so any
     * Date field in them is written and read as RFC 3339 text, and a null Date becomes JSON null.
     */
    @POST("v1/")
    fun getChatMessages(@Body request: GetChatMessagesRequest): Call<GetChatMessagesResponse>

    @POST("v1/")
    fun markChatMessagesAsRead(@Body request: MarkChatMessagesAsReadRequest): Call<MarkChatMessagesAsReadResponse>

    @POST("v1/")
    fun startChat(@Body request: StartChatRequest): Call<StartChatResponse>

    @POST("v1/")
    fun prepareChat(@Body request: PrepareChatRequest): Call<PrepareChatResponse>

    @POST("v1/")
    fun setUserProfilePhoto(@Body request: SetUserProfilePhotoRequest): Call<SetUserProfilePhotoResponse>

    @POST("v1/")
    fun setDeviceParameters(@Body request: SetDeviceParametersRequest): Call<SetDeviceParametersResponse>

    /**
     * Cancelling an enqueued Call makes Retrofit report an IOException, which CloserApiCallback
     * maps to INTERNET_OFFLINE rather than to a cancellation.
     */
    @POST("v1/")
    fun addChatAndJoin(@Body request: AddChatAndJoinRequest): Call<AddChatAndJoinResponse>

    @POST("v1/")
    fun removeUserFromChat(@Body request: RemoveUserFromChatRequest): Call<RemoveUserFromChatResponse>

    @POST("v1/")
    fun addVerifiedUserByRegistrationId(@Body request: AddVerifiedUserByRegistrationIdRequest): Call<AddVerifiedUserByRegistrationIdResponse>

    @POST("v1/")
    fun deleteInvitation(@Body request: DeleteInvitationRequest): Call<DeleteInvitationResponse>

    @POST("v1/")
    fun getPhotoFilters(@Body request: GetPhotoFiltersRequest): Call<GetPhotoFiltersResponse>

    @POST("v1/")
    fun deleteTestData(@Body request: DeleteTestDataRequest): Call<DeleteTestDataResponse>

    /**
     * This has its own request and response classes apart from getChatMessages even though both
     * share the path, so mixing the two up is caught at compile time by the parameter type and
     * never by a server route.
     */
    @POST("v1/")
    fun getPreloadedChatMessages(@Body request: GetPreloadedChatMessagesRequest): Call<GetPreloadedChatMessagesResponse>

    @POST("v1/")
    fun joinChat(@Body request: JoinChatRequest): Call<JoinChatResponse>

    @POST("v1/")
    fun getSurvey(@Body request: GetSurveyRequest): Call<GetSurveyResponse>

    @POST("v1/")
    fun leaveChat(@Body request: LeaveChatRequest): Call<LeaveChatResponse>

    @POST("v1/")
    fun markChatMessagesAsReceived(@Body request: MarkChatMessagesAsReceivedRequest): Call<MarkChatMessagesAsReceivedResponse>

    @POST("v1/")
    fun markPreloadedChatMessagesAsReceived(@Body request: MarkPreloadedChatMessagesAsReceivedRequest): Call<MarkPreloadedChatMessagesAsReceivedResponse>

    @POST("v1/")
    fun addChatAndPrepare(@Body request: AddChatAndPrepareRequest): Call<AddChatAndPrepareResponse>

    @POST("v1/")
    fun addChatMessageWithPhoto(@Body request: AddChatMessageWithPhotoRequest): Call<AddChatMessageWithPhotoResponse>

    @POST("v1/")
    fun addSurveyAnswers(@Body request: AddSurveyAnswersRequest): Call<AddSurveyAnswersResponse>

    /**
     * execute() blocks the calling thread for the whole exchange, and on the Android main thread
     * it throws NetworkOnMainThreadException; enqueue() avoids both.
     */
    @POST("v1/")
    fun startPaymentSession(@Body request: StartPaymentSessionRequest): Call<StartPaymentSessionResponse>

    @POST("v1/")
    fun getPurchasedItemCollection(@Body request: GetPurchasedItemCollectionRequest): Call<GetPurchasedItemCollectionResponse>

    @POST("v1/")
    fun clearOpenOrder(@Body request: ClearOpenOrderRequest): Call<ClearOpenOrderResponse>

    /**
     * Moshi's reflective Kotlin adapter skips JSON fields that the response class lacks, but a
     * missing or null value for a non-null property without a default throws JsonDataException,
     * which reaches onFailure as a DESERIALIZATION_FAILURE.
     */
    @POST("v1/")
    fun getShopProduct(@Body request: GetShopProductRequest): Call<GetShopProductResponse>

    @POST("v1/")
    fun getOnboardingInformation(@Body request: GetOnboardingInformationRequest): Call<GetOnboardingInformationResponse>

    @POST("v1/")
    fun getAccessCodeInfo(@Body request: GetAccessCodeInfoRequest): Call<GetAccessCodeInfoResponse>

    @POST("v1/")
    fun addShopProductToOpenOrder(@Body request: AddShopProductToOpenOrderRequest): Call<AddShopProductToOpenOrderResponse>

    @POST("v1/")
    fun getRelatedUsers(@Body request: GetRelatedUsersRequest): Call<GetRelatedUsersResponse>

    @POST("v1/")
    fun payOrderOffline(@Body request: PayOrderOfflineRequest): Call<PayOrderOfflineResponse>

    @POST("v1/")
    fun getActivePhotoFilters(@Body request: GetActivePhotoFiltersRequest): Call<GetActivePhotoFiltersResponse>
}
