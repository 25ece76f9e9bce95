/*
 * Value record for a publisher, whose privacy address may be absent.
 */
package app.model

data class Publisher (
    @JvmField
    val id: Long,
    @JvmField
    val uuid: String,
    @JvmField
    val name: String,

    @JvmField
    val privacyUrl: String?,
)
