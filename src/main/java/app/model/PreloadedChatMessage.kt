/*
 * Carries one chat message's content, styling and trigger settings as Java-visible fields, keeping
 * its content type as a string that is resolved only when asked for.
 */
package app.model

import app.triggers.ContentType
import java.util.Date

data class PreloadedChatMessage (
    @JvmField
    val uuid: String,
    @JvmField
    val chatId: Long,

    @JvmField
    val sticky: Boolean,

    @JvmField
    val fromUserId: Long,
    @JvmField
    val toUserId: Long,

    @JvmField
    val messageTime: Date,

    // name of a ContentType constant, see getTypeEnum()
    @JvmField
    val type: String,
    @JvmField
    val body: String?,

    @JvmField
    val buttonText: String?,
    @JvmField val url: String?,
    @JvmField
    val openUrlInApp: Boolean,

    @JvmField val width: Int,
    @JvmField val height: Int,

    @JvmField val origin: Int,
    @JvmField val backgroundColor: String?,

    @JvmField val textColor: String?,

    @JvmField
    val infoSpaceSortOrder: Long?,

    @JvmField
    val showPushNotification: Boolean,

    @JvmField val triggerType: Int,
    @JvmField
    val triggerStartDateTime: Date?,
    @JvmField
    val triggerEndDateTime: Date?,

    @JvmField
    val triggerGeofenceId: Long?,

    @JvmField val carousel: String?,
    @JvmField val carouselSortOrder: Long?,

    @JvmField
    val title: String?,
    @JvmField
    val description: String?
) {
    /**
     * Being outside the constructor, this is ignored by equals, hashCode, copy and toString.
     */
    @JvmField
    var lastUpdatedAt: Date? = null

    /**
     * Must be assigned before it is read, or access throws; it is also left out of equality.
     */
    lateinit var carouselImages: List<PublicImage>

    /**
     * Scans every ContentType constant on each call and matches type case-sensitively against its
     * name; any string that matches no constant yields UNSUPPORTED instead of throwing an
     * exception.
     */
    fun getTypeEnum(): ContentType {
        return ContentType.values().firstOrNull { it.name == type } ?: ContentType.UNSUPPORTED
    }
}
