/*
 * Immutable photo filter record; its images list and id are set after construction.
 */
package app.model

import java.util.Date

data class PhotoFilter(
    @JvmField
    val photoFilterId: Long,
    @JvmField
    val showId: Long,
    @JvmField
    val name: String,

    @JvmField
    val chatId: Long,
    @JvmField
    val active: Boolean,

    @JvmField
    val startDateTime: Date?,
    @JvmField
    val endDateTime: Date?,
) {
    /**
     * Reading this before assignment throws, and as a body property it is ignored by equals,
     * hashCode and copy.
     */
    lateinit var images: List<PublicImage>
    @JvmField
    var id = 0L
}
