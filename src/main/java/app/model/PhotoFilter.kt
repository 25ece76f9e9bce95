package app.model

import java.util.Date

/**
 * Start and end are nullable, so either bound may be left unset.
 */
data class PhotoFilter(
    val photoFilterId: Long,
    val showId: Long,
    val name: String,

    val chatId: Long,
    val active: Boolean,

    val startDateTime: Date?,
    val endDateTime: Date?,
) {
    /**
     * Read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var images: List<PublicImage>
    var lastSyncTime = 0L
}
