/*
 * Translates an ApiFailure from the API layer into the app's Failure types. Both offline kinds
 * become Offline, and a deserialization failure becomes Other(6). Any failure type not named here
 * becomes Other(8). For API_ERROR, the failure's code is matched against the codes of the
 * ApiErrorType constants, and a match becomes an ApiError carrying a fixed number from 1 to 60.
 * The object holds no state, so calls can be made in any order.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.ApiErrorType
import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.base.ApiFailureType
import failure.ApiError
import failure.Failure
import failure.Offline
import failure.Other

object FailureConverter {

    /**
     * Every ApiFailureType reaches exactly one return. The when is a statement with an else
     * branch, so a failure type added later falls through to Other(8) rather than stopping
     * compilation.
     */
    fun convertApiFailureToFailure(apiFailure: ApiFailure): Failure {
        when (apiFailure.failureType) {
            // INTERNET_OFFLINE and API_OFFLINE are not told apart; callers only get an Offline
            // with no number.
            ApiFailureType.INTERNET_OFFLINE, ApiFailureType.API_OFFLINE
            -> return Offline()
            // Other(6) and ApiError(6) share a number but are different classes, so only the class
            // distinguishes them.
            ApiFailureType.DESERIALIZATION_FAILURE
            -> return Other(6)
            ApiFailureType.API_ERROR
            -> {
                // The constant is found by comparing its code, not its name. Constants are scanned
                // in declaration order, so if two shared a code, the first declared would win.
                val apiErrorTypes = ApiErrorType.values()
                var apiErrorType = apiErrorTypes.firstOrNull {
                    val matchingCode = it.code
                    // A null code never matches, so an API_ERROR without a code ends up as
                    // ApiError(61) instead of throwing.
                    if (apiFailure.code != null)
                        matchingCode == apiFailure.code
                    else
                        false
                }
                // Each known error type maps to a numeric failure code; 61 means the code is unknown
                return if (apiErrorType != null)
                    // This when is passed as an argument, which makes it an expression, so Kotlin
                    // requires it to cover every ApiErrorType. Adding a constant without a number
                    // here stops compilation. The numbers are not in constant order, but together
                    // they use each of 1 to 60 exactly once, which leaves 61 for the unmatched
                    // case. A new entry needs an unused number to stay distinguishable.
                    ApiError(
                        when (apiErrorType) {
                            ApiErrorType.GET_CHAT_MESSAGES_ERROR -> 1
                            ApiErrorType.ADD_CHAT_MESSAGE_ERROR -> 2
                            ApiErrorType.ADD_CHAT_MESSAGE_WITH_PHOTO_ERROR -> 3
                            ApiErrorType.ADD_CHAT_AND_JOIN_ERROR -> 4
                            ApiErrorType.JOIN_CHAT_ERROR -> 5
                            // LEAVE_CHAT_ERROR takes 12, while the invitation and marking errors
                            // further down take 6 to 11, so a number cannot be inferred from its
                            // position in this list.
                            ApiErrorType.LEAVE_CHAT_ERROR -> 12
                            ApiErrorType.TOO_MANY_USERS_IN_CHAT_ERROR -> 13
                            ApiErrorType.GET_ACCESS_CODE_INFO_ERROR -> 14
                            ApiErrorType.SHOW_IS_SINGLE_USER_ERROR -> 15
                            ApiErrorType.GET_ACCESS_CODE_INFO_SHARE_LINK_NOT_VALID -> 16
                            ApiErrorType.ADD_INVITATIONS_FOR_REGISTERED_USERS_ERROR
                            -> 6
                            ApiErrorType.ADD_INVITATIONS_FOR_PHONE_NUMBERS_ERROR
                            -> 7
                            ApiErrorType.DELETE_INVITATION_ERROR -> 8
                            ApiErrorType.GET_ACTIVE_PHOTO_FILTERS_ERROR -> 9
                            ApiErrorType.MARK_CHAT_MESSAGES_AS_RECEIVED_ERROR
                            -> 10
                            ApiErrorType.MARK_CHAT_MESSAGES_AS_READ_ERROR
                            -> 11
                            ApiErrorType.ADD_UNVERIFIED_USER_ERROR
                            -> 27
                            ApiErrorType.ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER
                            -> 23
                            ApiErrorType.ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER_COUNTRY_CODE
                            -> 24
                            ApiErrorType.ADD_UNVERIFIED_USER_PHONE_NUMBER_ALREADY_EXISTS
                            -> 25
                            ApiErrorType.ADD_UNVERIFIED_USER_TOO_MANY_REGISTRATIONS
                            -> 26
                            ApiErrorType.ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_ID_ERROR
                            -> 28
                            ApiErrorType.VERIFY_USER_ERROR
                            -> 29
                            ApiErrorType.GET_IMAGE_DATA_ACCESS_DENIED
                            -> 21
                            ApiErrorType.GET_IMAGE_DATA_ERROR
                            -> 22
                            ApiErrorType.ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_UNKNOWN_ERROR
                            -> 30
                            ApiErrorType.CHAT_COULD_NOT_BE_CREATED_ERROR
                            -> 17
                            ApiErrorType.USER_WAS_REMOVED_FROM_CHAT_ERROR
                            -> 18
                            ApiErrorType.CHAT_DOES_NOT_EXIST_ERROR
                            -> 19
                            ApiErrorType.USER_IS_NOT_PART_OF_THIS_CHAT_ERROR
                            -> 20
                            ApiErrorType.GET_ACCESS_CODE_INFO_SHOW_NOT_FOUND
                            -> 31
                            ApiErrorType.SHOW_NOT_FOUND_ERROR
                            -> 32
                            ApiErrorType.GET_SURVEY_ERROR -> 33
                            ApiErrorType.ADD_SURVEY_ANSWERS_ERROR
                            -> 34
                            ApiErrorType.SET_DEVICE_PARAMETERS_ERROR
                            -> 35
                            ApiErrorType.GET_RELATED_USERS_ERROR
                            -> 36
                            ApiErrorType.GET_ACTIVE_GEOFENCES_ERROR
                            -> 37
                            ApiErrorType.GET_HOME_SPACE_ERROR
                            -> 38
                            ApiErrorType.SET_USER_PROFILE_PHOTO_ERROR
                            -> 39
                            ApiErrorType.SET_USER_NICKNAME_ERROR
                            -> 40
                            ApiErrorType.SET_USER_DATE_OF_BIRTH_ERROR
                            -> 41
                            ApiErrorType.SET_USER_COUNTRY_CODE_ERROR
                            -> 42
                            ApiErrorType.ADD_GEOFENCE_EVENT_ERROR
                            -> 43
                            ApiErrorType.GET_USER_ERROR
                            -> 44
                            ApiErrorType.GET_REGISTERED_USERS_FROM_CONTACT_LIST_ERROR
                            -> 45
                            ApiErrorType.SET_APP_USER_LOCATION_ERROR
                            -> 46
                            ApiErrorType.GET_PHOTO_FILTERS_ERROR
                            -> 47
                            ApiErrorType.GET_GEOFENCES_ERROR
                            -> 48
                            ApiErrorType.GET_PRELOADED_CHAT_MESSAGES_ERROR
                            -> 51
                            ApiErrorType.MARK_PRELOADED_CHAT_MESSAGES_AS_RECEIVED_ERROR
                            -> 52
                            ApiErrorType.START_PAYMENT_SESSION_ERROR
                            -> 53
                            ApiErrorType.GET_PURCHASED_ITEM_COLLECTION_ERROR
                            -> 54
                            ApiErrorType.SHARE_TICKET_ERROR
                            -> 55
                            ApiErrorType.GET_SHOP_PRODUCT_ERROR
                            -> 56
                            ApiErrorType.ADD_SHOP_PRODUCT_TO_OPEN_ORDER_ERROR
                            -> 57
                            ApiErrorType.CLEAR_OPEN_ORDER_ERROR
                            -> 58
                            ApiErrorType.GET_TIMETABLE_ERROR
                            -> 59
                            ApiErrorType.SET_APP_USER_ERROR
                            -> 49
                            ApiErrorType.DELETE_USER_ERROR
                            -> 50
                            ApiErrorType.SET_SHOW_FLOW_STORAGE_VALUES_ERROR
                            -> 60
                        }
                    ) else ApiError(61)
            }
            else -> return Other(8)
        }
    }

}
