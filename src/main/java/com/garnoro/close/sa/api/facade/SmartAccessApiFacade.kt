package com.garnoro.close.sa.api.facade

import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.converter.FailureConverter
import com.garnoro.close.model.transfer.SmartAccessRegisterUserData
import com.garnoro.close.sa.api.SmartAccessApiClient
import com.garnoro.close.sa.api.request.GetStatusRequest
import com.garnoro.close.sa.api.request.RegisterUserRequest
import failure.Failure
import failure.Other

/**
 * The SmartAccess calls for the sync code: registers the app user's public key for a show's chat
 * and fetches the (encrypted) status. Transport failures reach the caller as Failure.
 */
class SmartAccessApiFacade {

    private val smartAccessApiClient: SmartAccessApiClient =
        (CloseApplication.graph as AppComponentImpl).smartAccessApiClient.get()

    fun registerUser(
        clus: String,
        showHash: String,
        token: String,
        pubKey: String,
        successCallback: (SmartAccessRegisterUserData) -> Unit,
        failureCallback: (Failure) -> Unit,
    ) {
        smartAccessApiClient.registerUser(
            RegisterUserRequest(clus, showHash, token, pubKey),
            { response -> successCallback(SmartAccessRegisterUserData(response.crypted, response.payload)) },
            { apiFailure -> failureCallback(FailureConverter.convertApiFailureToFailure(apiFailure)) },
        )
    }

    /** success gets the encrypted status payload; a reply without one is reported as a failure. */
    fun getStatus(
        clus: String,
        showHash: String,
        token: String,
        success: (String) -> Unit,
        failure: (Failure?) -> Unit,
    ) {
        smartAccessApiClient.getStatus(
            GetStatusRequest(clus, showHash, token),
            { response ->
                val payload = response.payload
                if (payload != null) success(payload) else failure(Other(2))
            },
            { apiFailure -> failure(FailureConverter.convertApiFailureToFailure(apiFailure)) },
        )
    }
}
