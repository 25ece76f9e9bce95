/*
 * Describes a queued job identified by uuid and an integer type, with mutable scheduling fields
 * and optional chat, geofence, note and label references. The secondary constructor runs the
 * primary one, then sets chatIdValue and note. equals and hashCode cover every property except
 * extra, so changing any other field while the item sits in a hash set or map changes its hash.
 */
package app.model

import app.enums.ConstantMappings
import java.util.Date

class QueueItem(
        val uuid: String,
        val type: Int
) {

    /**
     * Defaults to 0 until assigned; equality includes it, so two items differing only in id are
     * unequal.
     */
    @JvmField
    var id: Long = 0L

    /**
     * Both dates default to construction time, so otherwise identical items built in different
     * milliseconds compare unequal.
     */
    @JvmField var executeAt: Date = Date()
    @JvmField
    var createdAt: Date = Date()
    @JvmField
    var name: String? = null
    var priority: Int = 2
    @JvmField var chatId: Long? = null
    @JvmField
    var geofenceId: Long? = null

    /**
     * Separate from chatId; toString prints this value under the label chatId.
     */
    @JvmField
    var chatIdValue: Long? = null

    @JvmField
    var note: String? = null

    var extra: String? = null

    @JvmField var label: String? = null

    constructor(uuid: String, type: Int, chatIdValue: Long, note: String?) : this(uuid, type) {
        this.chatIdValue = chatIdValue
        this.note = note
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueueItem) return false

        if (uuid != other.uuid) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (executeAt != other.executeAt) return false
        if (createdAt != other.createdAt) return false
        if (name != other.name) return false
        if (priority != other.priority) return false
        if (chatIdValue != other.chatIdValue) return false
        if (note != other.note) return false
        if (chatId != other.chatId) return false
        if (geofenceId != other.geofenceId) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Folds the same fields equals compares with multiplier 31, nulls contributing 0, so equal
     * items hash equally.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + executeAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + (chatIdValue?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (chatId?.hashCode() ?: 0)
        result = 31 * result + (geofenceId?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    /**
     * Converts type through ConstantMappings.queueItemTypeToString and prints chatIdValue, not the
     * chatId field.
     */
    override fun toString(): String {
        return "QueueItem(type=${ConstantMappings.queueItemTypeToString(type)}, id=$id, chatId=$chatIdValue, geofenceId=$geofenceId)"
    }
}
