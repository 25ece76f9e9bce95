/*
 * Holds one survey attached to a chat message and a show, with its button and message texts. It
 * also carries mutable open and close times and a status. status takes part in toString, equals
 * and hashCode. published, editable, recoverable, openTime and closeTime take part in none of
 * them.
 */
package app.model

import app.hashing.IntHashes
import app.triggers.MediaDrmFactory
import java.util.Date

class Survey(@JvmField val chatMessageUuid: String,
             @JvmField
             val id: Long,
             @JvmField
             val showId: Long,
             @JvmField
             val published: Boolean,
             @JvmField
             val name: String,
             @JvmField
             val body: String,
             @JvmField
             val sendButtonText: String,
             @JvmField
             val cancelButtonText: String,
             @JvmField
             val editButtonText: String,
             @JvmField
             val recoverButtonText: String,
             @JvmField
             val thankYouMessage: String,
             @JvmField
             val editable: Boolean,
             @JvmField
             val recoverable: Boolean) {

    /**
     * Nullable and excluded from equality and hashing, like closeTime below.
     */
    @JvmField
    var openTime: Date? = null
    @JvmField
    var closeTime: Date? = null

    // initial status code
    @JvmField
    var status = 1

    /**
     * Renders status through MediaDrmFactory.surveyStatusToString instead of the raw int.
     * published, editable, recoverable and the times are left out.
     */
    override fun toString(): String {
        return "Survey(id=$id, " +
                "showId=$showId, " +
                "name='$name', " +
                "body='$body', " +
                "sendButtonText='$sendButtonText', " +
                "cancelButtonText='$cancelButtonText', " +
                "editButtonText='$editButtonText', " +
                "recoverButtonText='$recoverButtonText', " +
                "thankYouMessage='$thankYouMessage', " +
                "chatMessageUuid=$chatMessageUuid, " +
                "status=${MediaDrmFactory.surveyStatusToString(status)})"
    }

    /**
     * Hashes the same ten constructor fields that equals checks, plus status through
     * IntHashes.hashOf. Changing status therefore moves a survey to another hash bucket, so it
     * must not change while the survey is in a hash set or map key.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + showId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + sendButtonText.hashCode()
        result = 31 * result + cancelButtonText.hashCode()
        result = 31 * result + editButtonText.hashCode()
        result = 31 * result + recoverButtonText.hashCode()
        result = 31 * result + thankYouMessage.hashCode()
        result = 31 * result + chatMessageUuid.hashCode()
        result = 31 * result + IntHashes.hashOf(status)
        return result
    }

    /**
     * The javaClass check makes only another Survey equal, and the identity check lets the same
     * instance skip the field comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Survey

        if (chatMessageUuid != other.chatMessageUuid) return false
        if (id != other.id) return false
        if (showId != other.showId) return false
        if (name != other.name) return false
        if (body != other.body) return false
        if (sendButtonText != other.sendButtonText) return false
        if (cancelButtonText != other.cancelButtonText) return false
        if (editButtonText != other.editButtonText) return false
        if (recoverButtonText != other.recoverButtonText) return false
        if (thankYouMessage != other.thankYouMessage) return false
        if (status != other.status) return false

        return true
    }

}
