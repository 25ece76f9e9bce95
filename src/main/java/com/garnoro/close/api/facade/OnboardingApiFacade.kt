/*
 * Wraps the onboarding calls of CloserApiClient, reporting results through success and failure
 * callbacks instead of return values. Each method builds a request DTO from its arguments and
 * passes it to the client. In the success lambda, each method turns the response into an app model
 * before calling successCallback. Client failures reach the caller through the wrapper that
 * baseFailureCallback builds from failureCallback. The client field is filled by injection in the
 * initializer, so an instance can be used as soon as it is constructed.
 */
package com.garnoro.close.api.facade

import androidx.activity.h_2
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.AppUserConverter
import com.garnoro.close.api.converter.ChatConverter
import com.garnoro.close.api.converter.EventTypeTranslationConverter
import com.garnoro.close.api.converter.InvitationConverter
import com.garnoro.close.api.converter.PublisherConverter
import com.garnoro.close.api.converter.PurchasedItemCollectionConverter
import com.garnoro.close.api.converter.ShowConverter
import com.garnoro.close.api.request.AddUnverifiedUserRequestDto
import com.garnoro.close.api.request.GetOnboardingInformationRequestDto
import com.garnoro.close.api.request.VerifyUserRequestDto
import com.garnoro.close.model.transfer.OnboardingInfo
import com.garnoro.close.model.transfer.UnverifiedUser
import com.garnoro.close.model.transfer.VerifiedUser
import com.garnoro.close.model.transfer.VerifyUser
import failure.Failure
import failure.Other
import javax.inject.Inject

class OnboardingApiFacade : BaseApiFacade() {

    /**
     * Set only by the inject call in init; because it is lateinit, reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        // Runs during construction, so every method below can rely on closerApiClient already
        // being set.
        CloseApplication.graph.inject(this)
    }

    fun addUnverifiedUser(
        unverifiedUser: UnverifiedUser,
        successCallback: (UnverifiedUser) -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val request = AddUnverifiedUserRequestDto(
            unverifiedUser.phoneNumberCountryCode,
            unverifiedUser.phoneNumber,
            unverifiedUser.nickname
        )
        // The response body is ignored, and the caller gets back the same UnverifiedUser object it
        // passed in, not data from the server.
        closerApiClient.addUnverifiedUser(
            dto = request,
            successCallback = {
                successCallback(unverifiedUser)
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }

    /**
     * Builds OnboardingInfo from a single response by sending each DTO list through its own
     * converter. The event type translation converter yields nested lists, which are flattened
     * into one mutable list; for example, [[a, b], [c]] becomes [a, b, c].
     */
    fun getOnboardingInfo(
        successCallback: (OnboardingInfo) -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val request = GetOnboardingInformationRequestDto()
        closerApiClient.getOnboardingInformation(
            dto = request,
            successCallback = { responseDto ->
                val dataResponse = OnboardingInfo(
                    nickname = responseDto.nickname,
                    chats = ChatConverter.convertDtoToModel(responseDto.chatDtos),
                    invitations = InvitationConverter.convertDtoToModel(responseDto.invitationDtos),
                    purchasedItemCollections = PurchasedItemCollectionConverter.convertDtoToModel(responseDto.purchasedItemCollectionDtos),
                    shows = ShowConverter.convertDtoToModel(responseDto.showDtos),
                    publishers = PublisherConverter.convertDtoToModel(responseDto.publisherDtos),
                    eventTypeTranslations = EventTypeTranslationConverter.convertDtoToModel(responseDto.eventTypeTranslationDtos).flatten().toMutableList()
                )
                successCallback(dataResponse)
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }

    /**
     * A success from the client only counts if both appUserDto and token are non-null. If either
     * is missing, the caller gets failureCallback instead, so a partial VerifiedUser is never
     * delivered.
     */
    fun verifyUser(
        verifyUser: VerifyUser,
        successCallback: (VerifiedUser) -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val request = VerifyUserRequestDto(
            phoneNumber = verifyUser.phoneNumber,
            verificationCode = verifyUser.verificationCode
        )
        closerApiClient.verifyUser(
            dto = request,
            successCallback = { responseDto ->
                if (responseDto.appUserDto != null && responseDto.token != null) {
                    val dataResponse = VerifiedUser(
                        appUser = AppUserConverter.convertDtoToModel(responseDto.appUserDto),
                        apiToken = responseDto.token
                    )
                    successCallback(dataResponse)
                } else {
                    h_2.w("Success verifyUser with empty token", null)
                    // This failure is passed directly, not through baseFailureCallback.
                    failureCallback(Other(3))
                }
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }
    
    companion object {
        private const val TAG = "ChatMessageApiFacade"
    }
}
