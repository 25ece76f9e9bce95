package app.model

import app.triggers.ContentType
import java.util.Date

data class PreloadedChatMessage (
    val uuid: String,
    val chatId: Long,

    val sticky: Boolean,

    val fromUserId: Long,
    val toUserId: Long,

    val messageTime: Date,

    // name of a ContentType constant, see getTypeEnum()
    val type: String,
    val body: String?,

    val buttonText: String?,
    val url: String?,
    val openUrlInApp: Boolean,

    val width: Int,
    val height: Int,

    val origin: Int,
    val backgroundColor: String?,

    val textColor: String?,

    val infoSpaceSortOrder: Long?,

    val showPushNotification: Boolean,

    val triggerType: Int,
    val triggerStartDateTime: Date?,
    val triggerEndDateTime: Date?,

    val triggerGeofenceId: Long?,

    val carousel: String?,
    val carouselSortOrder: Long?,

    val title: String?,
    val description: String?
) {
    /**
     * Not a constructor parameter, so equals, hashCode and copy ignore it.
     */
    var lastUpdatedAt: Date? = null

    /**
     * Not part of equality; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var carouselImages: List<PublicImage>

    /**
     * Matching is exact and case-sensitive; any unknown or misspelled name maps to UNSUPPORTED
     * instead of throwing.
     */
    fun getTypeEnum(): ContentType {
        return ContentType.values().firstOrNull { it.name == type } ?: ContentType.UNSUPPORTED
    }
}
