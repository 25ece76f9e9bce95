/*
 * Combines a Timetable with its TimetableTimeSlot list and derives equality, hashing and text from
 * both. ChatMessageTimetableFull compares its timetables through here.
 */
package app.model.full

import app.model.Timetable
import app.model.TimetableTimeSlot

class TimetableFull {

    /**
     * Must be assigned before equals, hashCode or toString, which read it first and would throw
     * otherwise.
     */
    lateinit var timetable: Timetable

    /**
     * Starts as an empty list and is a public field to Java code; slots compare in order.
     */
    @JvmField
    var timeSlots: List<TimetableTimeSlot> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TimetableFull
        if (timetable != other.timetable) return false
        if (timeSlots != other.timeSlots) return false
        return true
    }

    override fun hashCode(): Int {
        var result = timetable.hashCode()
        result = 31 * result + timeSlots.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimetableFull(timetable=$timetable, timeSlots=$timeSlots)"
    }

}
