package app.model

/**
 * Only privacyUrl is optional; id, uuid and name are always set.
 */
data class Publisher (
    val id: Long,
    val uuid: String,
    val name: String,

    val privacyUrl: String?,
)
