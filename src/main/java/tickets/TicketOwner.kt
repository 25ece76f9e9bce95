package tickets

import app.model.ImageMeta

/** The owner a ticket view shows: the name, the initials (shown without a photo) and the photo. */
data class TicketOwner(
    val name: String?,
    val initials: String?,
    val imageMeta: ImageMeta?
)
