/*
 * Binds a ChatMessageTimetable to its TimetableFull entries and compares two holders by both
 * values. Each list element is compared through TimetableFull.equals. Both properties are lateinit
 * and must be set before equals or hashCode.
 */
package app.model.full

import app.model.ChatMessageTimetable

/**
 * Сообщение чата о расписании вместе с расписаниями из списка [timetableFullList].
 */
class ChatMessageTimetableFull {

    lateinit var chatMessageTimetable: ChatMessageTimetable

    lateinit var timetableFullList: ArrayList<TimetableFull>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageTimetableFull) return false
        if (chatMessageTimetable != other.chatMessageTimetable) return false
        // List equality is positional, so the same timetables in another order make the objects
        // unequal.
        if (timetableFullList != other.timetableFullList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = chatMessageTimetable.hashCode()
        result = 31 * result + timetableFullList.hashCode()
        return result
    }

}
