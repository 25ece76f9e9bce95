/*
 * Wraps the user-related calls of CloserApiClient. Each method builds a request DTO, sends it,
 * converts the DTOs in the response into app models with the matching converter, and passes the
 * result to the caller's success callback. Transport failures go through
 * baseFailureCallback(failureCallback). The client is injected from CloseApplication.graph in
 * init, so every method can be called right after construction. setDeviceParameters also turns the
 * user's TriState flags into nullable booleans before sending them.
 */
package com.garnoro.close.api.facade

import android.os.Build
import androidx.activity.h_2
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.AppUserConverter
import com.garnoro.close.api.converter.ChatConverter
import com.garnoro.close.api.converter.EventTypeTranslationConverter
import com.garnoro.close.api.converter.InvitationConverter
import com.garnoro.close.api.converter.PublisherConverter
import com.garnoro.close.api.converter.ShowConverter
import com.garnoro.close.api.converter.UserConverter
import com.garnoro.close.api.request.GetHomeSpaceRequestDto
import com.garnoro.close.api.request.GetRelatedUsersRequestDto
import com.garnoro.close.api.request.GetUserRequestDto
import com.garnoro.close.api.request.SetAppUserRequestDto
import com.garnoro.close.api.request.SetDeviceParametersRequestDto
import com.garnoro.close.api.request.SetUserProfilePhotoRequestDto
import com.garnoro.close.model.transfer.AppUserTransfer
import com.garnoro.close.model.transfer.HomeSpace
import failure.Failure
import failure.Other
import javax.inject.Inject
import app.model.AppUser
import app.model.User
import app.triggers.TriState

class UserApiFacade : BaseApiFacade() {

    companion object {
        private const val TAG = "UserApiFacade"
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Injection runs during construction; no method here checks whether closerApiClient is
     * initialised.
     */
    init {
        CloseApplication.graph.inject(this)
    }

    /**
     * Maps the three TriState values to true, false or null, so UNKNOWN is sent as an absent value
     * rather than as false. The when covers every case, so adding a TriState value stops this from
     * compiling until it is mapped.
     */
    private fun convertStateToBoolean(state: TriState): Boolean? {
        return when(state) {
            TriState.YES -> true
            TriState.NO -> false
            TriState.UNKNOWN -> null
        }
    }

    /**
     * Each list in the response goes through its own converter, and all of them are bundled into
     * one HomeSpace for a single callback.
     */
    fun getHomeSpace(successCallback: (HomeSpace) -> Unit, failureCallback: (Failure) -> Unit) {
        val request = GetHomeSpaceRequestDto()
        closerApiClient.getHomeSpace(request, { response ->
            val chats = ChatConverter.convertDtoToModel(response.chatDtos)
            val invitations = InvitationConverter.convertDtoToModel(response.invitationDtos)
            val shows = ShowConverter.convertDtoToModel(response.showDtos)
            val publishers = PublisherConverter.convertDtoToModel(response.publisherDtos)
            // The converter returns a collection of lists. flatten() joins them, so two inner
            // lists of 2 and 3 items become one mutable list of 5.
            val eventTypeTranslations = EventTypeTranslationConverter.convertDtoToModel(response.eventTypeTranslationDtos).flatten().toMutableList()
            // A missing unread count becomes 0 rather than null, so HomeSpace always receives a
            // number.
            val unreadDiscoveryItems = response.unreadDiscoveryItems ?: 0L
            val homeSpace = HomeSpace(
                chats, invitations, shows, publishers,
                eventTypeTranslations, unreadDiscoveryItems
            )
            successCallback(homeSpace)
        }, baseFailureCallback(failureCallback))
    }

    fun getRelatedUsers(successCallback: (List<User>) -> Unit, failureCallback: (Failure) -> Unit) {
        val request = GetRelatedUsersRequestDto()
        closerApiClient.getRelatedUsers(request, { response ->
            val users = UserConverter.convertDtoToModel(response.userDtos)
            successCallback(users)
        }, baseFailureCallback(failureCallback))
    }

    /**
     * Unlike setAppUser, a response without a userDto is treated as a failure with Other(2), not
     * passed on as null.
     */
    fun getUser(userId: Long, successCallback: (User) -> Unit, failureCallback: (Failure) -> Unit) {
        val request = GetUserRequestDto(userId)
        closerApiClient.getUser(request, { response ->
            if (response.userDto != null) {
                val user = UserConverter.convertDtoToModel(response.userDto)
                successCallback(user)
            } else {
                h_2.w("Success getUser with empty userDto", null)
                failureCallback(Other(2))
            }
        }, baseFailureCallback(failureCallback))
    }

    /**
     * The model is converted to a DTO before sending. A response without an appUserDto still
     * counts as success, and successCallback then receives null.
     */
    fun setAppUser(appUserTransfer: AppUserTransfer, successCallback: (AppUserTransfer?) -> Unit, failureCallback: (Failure) -> Unit) {
        val appUserDto = AppUserConverter.convertModelToDto(appUserTransfer)
        val request = SetAppUserRequestDto(appUserDto)
        closerApiClient.setAppUser(request, { response ->
            val convertedAppUser = if (response.appUserDto != null) AppUserConverter.convertDtoToModel(response.appUserDto) else null
            successCallback(convertedAppUser)
        }, baseFailureCallback(failureCallback))
    }

    fun setDeviceParameters(
        appUser: AppUser,
        appVersion: String,
        extraInfo: String?,
        successCallback: () -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        // With RELEASE "14", DISPLAY "AB12", BRAND "acme", MODEL "X1" and extraInfo "beta",
        // deviceInfo is "14; AB12; acme; X1; beta". A null extraInfo leaves the trailing semicolon
        // with no space after it.
        val deviceInfo = "${Build.VERSION.RELEASE}; ${Build.DISPLAY}; ${Build.BRAND}; ${Build.MODEL};".let {
            if (extraInfo != null) "$it $extraInfo" else it
        }
        // A null push token (the device token) is sent as an empty string.
        val timezone = appUser.firebaseToken ?: ""
        // These seven values are passed by position, so their order in the constructor call below
        // decides which request field each permission flag fills.
        val verificationStatus = convertStateToBoolean(appUser.canReceivePushNotifications)
        val paymentStatus = convertStateToBoolean(appUser.canUseLocationServicesAlways)
        val consentStatus = convertStateToBoolean(appUser.canUseLocationServicesWhenInUse)
        val pushStatus = convertStateToBoolean(appUser.canAccessContacts)
        val emailStatus = convertStateToBoolean(appUser.canAccessCamera)
        val phoneStatus = convertStateToBoolean(appUser.canAccessMedia)
        val kycStatus = convertStateToBoolean(appUser.hasLocationServicesEnabled)
        // The device type is always ANDROID, an empty string is always sent just before
        // appVersion, and appVersion is the last argument.
        val request = SetDeviceParametersRequestDto(
            SetDeviceParametersRequestDto.DeviceTypeEnum.ANDROID, deviceInfo,
            timezone, verificationStatus, paymentStatus, consentStatus, pushStatus, emailStatus,
            phoneStatus, kycStatus, "", appVersion)
        // The response body is ignored; success only signals that the call completed.
        closerApiClient.setDeviceParameters(request, {
            successCallback()
        }, baseFailureCallback(failureCallback))
    }

    /**
     * The photo must already be JPEG data encoded as Base64. It is sent as is, without checking or
     * resizing.
     */
    fun setUserProfilePhoto(jpegBase64: String, successCallback: () -> Unit, failureCallback: (Failure) -> Unit) {
        val request = SetUserProfilePhotoRequestDto(jpegBase64)
        closerApiClient.setUserProfilePhoto(request, {
            successCallback()
        }, baseFailureCallback(failureCallback))
    }

}
