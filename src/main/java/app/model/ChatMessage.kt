package app.model

import app.enums.ConstantMappings
import app.hashing.IntHashes
import app.triggers.ContentType
import java.util.Date

/**
 * Chat message model. Equality and hashing cover only the constructor fields, so localId,
 * displayName, attachments, sortOrder and createdAt can change without changing which messages
 * count as equal.
 */
class ChatMessage(val uuid: String,
                  val chatId: Long,
                  val sticky: Boolean,
                  val fromUserId: Long,
                  val toUserId: Long,
                  val messageTime: Date,
                  val type: String,
                  var body: String?,
                  var subject: String?,
                  val caption: String?,
                  var read: Boolean,
                  val mediaType: Int,
                  val mediaState: Int,
                  val origin: Int,
                  val attachmentUuid: String?,
                  val attachmentUrl: String?,
                  val attachmentName: String?,
                  val replyToId: Long?,
                  var replyToUuid: String?,
                  var ownerUuid: String?) : Comparable<ChatMessage> {

    var localId = 0
    var displayName: String? = null
    var attachments: MutableList<PublicImage?>? = null
    /**
     * Defaults to the creation time in milliseconds. It is the first sort key, so two messages
     * sort by creation order until this is set.
     */
    var sortOrder = Date().time
    var createdAt: Date = Date()

    /**
     * Looks up the ContentType constant whose name exactly matches type, case included. Unknown or
     * misspelled names become UNSUPPORTED instead of throwing.
     */
    val contentType: ContentType
        get() = ContentType.values().find { ct -> ct.name == type } ?: ContentType.UNSUPPORTED

    /**
     * Orders by sortOrder, then messageTime, then chatId, then uuid. Each later key only breaks
     * ties left by the earlier ones.
     */
    override fun compareTo(other: ChatMessage): Int {
        return compareValuesBy(this, other,
                { it.sortOrder }, { it.messageTime }, { it.chatId }, { it.uuid })
    }

    /**
     * Prints only a subset of fields. origin is shown by its mapped name instead of its raw
     * number.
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
     * Every constructor field takes part, including the mutable body, subject, read, replyToUuid
     * and ownerUuid. Changing any of them changes equality.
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
                        subject == other.subject &&
                        caption == other.caption &&
                        read == other.read &&
                        mediaType == other.mediaType &&
                        mediaState == other.mediaState &&
                        origin == other.origin &&
                        attachmentUuid == other.attachmentUuid &&
                        attachmentUrl == other.attachmentUrl &&
                        attachmentName == other.attachmentName &&
                        replyToId == other.replyToId &&
                        replyToUuid == other.replyToUuid &&
                        ownerUuid == other.ownerUuid
                        )
    }

    /**
     * Uses the same fields as equals, so equal messages hash equally. Changing a var field while
     * the message sits in a hash set or map key leaves it unreachable there.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + (if (sticky) 1 else 0)
        result = 31 * result + fromUserId.hashCode()
        result = 31 * result + toUserId.hashCode()
        result = 31 * result + messageTime.hashCode()
        result = 31 * result + type.hashCode()
        // hashCode on a nullable value yields 0 for null, so absent text hashes consistently.
        result = 31 * result + body.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + (if (read) 1 else 0)
        result = 31 * result + mediaType
        result = 31 * result + mediaState
        // origin is hashed through IntHashes, while mediaType and mediaState are added as raw
        // ints.
        result = 31 * result + IntHashes.hashOf(origin)
        result = 31 * result + attachmentUuid.hashCode()
        result = 31 * result + attachmentUrl.hashCode()
        result = 31 * result + attachmentName.hashCode()
        result = 31 * result + replyToId.hashCode()
        result = 31 * result + replyToUuid.hashCode()
        result = 31 * result + ownerUuid.hashCode()
        return result
    }
}
