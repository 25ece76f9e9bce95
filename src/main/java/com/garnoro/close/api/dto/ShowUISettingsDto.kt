/*
 * Holds a show's interface settings, which ShowDto nests as uiSettings.
 */
package com.garnoro.close.api.dto

data class ShowUISettingsDto(val inviteFriendsEnabled: Boolean)
