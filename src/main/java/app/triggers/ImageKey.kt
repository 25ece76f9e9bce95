/*
 * Identifies an image by its type name plus either a numeric id or a uuid.
 */
package app.triggers

data class ImageKey(
    val type: String,
    @JvmField
    var id: Long?,
    var uuid: String?,
) {
    constructor(type: ImageType, id: Long) : this(type.toString(), id)
    constructor(type: String, id: Long) : this(type, id, null)
    constructor(type: ImageType, uuid: String) : this(type.toString(), uuid)
    constructor(type: String, uuid: String) : this(type, null, uuid)

    /**
     * Matches type against constant names exactly, so unknown or differently cased names give
     * UNSUPPORTED.
     */
    fun parseType(): ImageType = ImageType.entries.find { it.name == type } ?: ImageType.UNSUPPORTED
}
