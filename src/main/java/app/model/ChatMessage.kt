/*
 * Holds one chat message and decides how messages sort, compare and hash. compareTo orders by
 * sortOrder, messageTime, chatId and uuid. equals and hashCode walk all twenty constructor fields
 * in the same order. contentType maps the raw type string to a ContentType constant each time it
 * is read. body, buttonText, openUrlInApp, title and description are mutable and feed the hash, so
 * a message must not be changed while it is an element of a hash set or a key of a hash map.
 */
package app.model

import app.enums.ConstantMappings
import app.hashing.IntHashes
import app.triggers.ContentType
import java.util.Date

/**
 * Chat message model. Equality and hashing cover only the constructor fields, so localStateFlags,
 * displayName, attachments, sortOrder and updatedAt can change without changing which messages
 * count as equal.
 */
class ChatMessage(@JvmField val uuid: String,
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
                  @JvmField
                  val type: String,
                  @JvmField
                  var body: String?,
                  @JvmField var buttonText: String?,
                  @JvmField val url: String?,
                  @JvmField var openUrlInApp: Boolean,
                  @JvmField
                  val width: Int,
                  @JvmField
                  val height: Int,
                  @JvmField
                  val origin: Int,
                  @JvmField
                  val backgroundColor: String?,
                  @JvmField
                  val textColor: String?,
                  @JvmField
                  val carousel: String?,
                  @JvmField
                  val carouselSortOrder: Long?,
                  @JvmField var title: String?,
                  @JvmField var description: String?) : Comparable<ChatMessage> {

    @JvmField var localStateFlags = 0
    var displayName: String? = null
    var attachments: MutableList<PublicImage?>? = null
    /**
     * Defaults to the construction time in milliseconds. Messages that are never given a sortOrder
     * therefore sort in creation order, because compareTo checks this value first.
     */
    @JvmField
    var sortOrder = Date().time
    /**
     * Set to the construction time and never read by ordering, equality or hashing.
     */
    @JvmField var updatedAt: Date = Date()

    /**
     * Scans the ContentType constants for one whose name exactly matches type, case included. If
     * none matches, it yields UNSUPPORTED rather than throwing as valueOf would. For example, a
     * type of "foo" with no such constant gives UNSUPPORTED.
     */
    val contentType: ContentType
        get() = ContentType.values().find { ct -> ct.name == type } ?: ContentType.UNSUPPORTED

    /**
     * Each key is checked only when all earlier ones tie. For example, sortOrder 100 sorts before
     * 200 whatever the messageTimes are, and uuid strings are compared lexicographically only when
     * sortOrder, messageTime and chatId all match.
     */
    override fun compareTo(other: ChatMessage): Int {
        return compareValuesBy(this, other,
                { it.sortOrder }, { it.messageTime }, { it.chatId }, { it.uuid })
    }

    /**
     * Prints only a subset of fields, and origin appears as the name returned by ConstantMappings
     * instead of the raw int.
     */
    override fun toString(): String {
        return "ChatMessage(uuid='$uuid', " +
                "chatId=$chatId, " +
                "sticky=$sticky, " +
                "fromUserId=$fromUserId, " +
                "toUserId=$toUserId, " +
                "type=$type, " +
                "body=$body, " +
                "origin=${ConstantMappings.getChatMessageOriginName(origin)}, " +
                "sortOrder=$sortOrder)"
    }

    /**
     * Every constructor field takes part, including the mutable body, buttonText, openUrlInApp, title
     * and description. Changing any of them changes equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChatMessage &&
                (uuid == other.uuid &&
                        chatId == other.chatId &&
                        sticky == other.sticky &&
                        fromUserId == other.fromUserId &&
                        toUserId == other.toUserId &&
                        messageTime == other.messageTime &&
                        type == other.type &&
                        body == other.body &&
                        buttonText == other.buttonText &&
                        url == other.url &&
                        openUrlInApp == other.openUrlInApp &&
                        width == other.width &&
                        height == other.height &&
                        origin == other.origin &&
                        backgroundColor == other.backgroundColor &&
                        textColor == other.textColor &&
                        carousel == other.carousel &&
                        carouselSortOrder == other.carouselSortOrder &&
                        title == other.title &&
                        description == other.description
                        )
    }

    /**
     * Folds the fields in equals order as result = 31 * result + fieldHash, and Int overflow
     * simply wraps. Nullable fields go through Kotlin's Any?.hashCode(), which gives 0 for null.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + chatId.hashCode()
        // Booleans add 1 for true and 0 for false. The same pattern is used for openUrlInApp
        // below.
        result = 31 * result + (if (sticky) 1 else 0)
        result = 31 * result + fromUserId.hashCode()
        result = 31 * result + toUserId.hashCode()
        result = 31 * result + messageTime.hashCode()
        result = 31 * result + type.hashCode()
        // A null body adds 0, so nulling or editing body after insertion into a hash set leaves
        // the element in the wrong bucket.
        result = 31 * result + body.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (if (openUrlInApp) 1 else 0)
        result = 31 * result + width
        result = 31 * result + height
        // origin is hashed through IntHashes, while width and height are added as raw
        // ints.
        result = 31 * result + IntHashes.hashOf(origin)
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + carousel.hashCode()
        // carouselSortOrder is a nullable Long, and a null value adds 0 to the hash.
        result = 31 * result + carouselSortOrder.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }
}
