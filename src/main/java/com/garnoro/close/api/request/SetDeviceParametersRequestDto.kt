/*
 * Holds the parameters a device reports: its platform, a description, an optional push token,
 * nullable permission and location flags, a vendor identifier and the app version.
 */
package com.garnoro.close.api.request

data class SetDeviceParametersRequestDto(
    val deviceType: DeviceTypeEnum,
    val deviceDescription: String,
    val deviceToken: String? = null,
    val canReceivePushNotifications: Boolean?,
    val canUseLocationServicesAlways: Boolean?,
    val canUseLocationServicesWhenInUse: Boolean?,
    val canAccessContacts: Boolean?,
    val canAccessCamera: Boolean?,
    val canAccessMedia: Boolean?,
    val hasLocationServicesEnabled: Boolean?,
    val identifierForVendor: String,
    val appVersion: String
    ) {

    /**
     * Only three platforms exist, so any device that is neither Android nor iOS has to be sent as
     * OTHER.
     */
    enum class DeviceTypeEnum {
        ANDROID, IOS, OTHER
    }
}
