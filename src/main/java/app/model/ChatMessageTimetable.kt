/*
 * Value object linking a chat message uuid to a timetable uuid, equal only when both uuids match.
 */
package app.model

class ChatMessageTimetable(@JvmField val chatMessageUuid: String,
                           @JvmField
                           val timetableUuid: String) {

    override fun toString(): String {
        return "ChatMessageTimetable(chatMessageUuid=$chatMessageUuid, timetableUuid=$timetableUuid)"
    }
    override fun equals(other: Any?): Boolean {
        return other is ChatMessageTimetable &&
                (chatMessageUuid == other.chatMessageUuid &&
                        timetableUuid == other.timetableUuid)
    }

    /**
     * Uses 31 * chatMessageUuid hash + timetableUuid hash, the same two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = chatMessageUuid.hashCode()
        result = 31 * result + timetableUuid.hashCode()
        return result
    }

}
