/*
 * Acts as a replacement function for Regex.replace. The pattern needs at least one capture group,
 * because group 1 is passed with the stored timestamp, time and date to owner.resolve.
 */
package app.sync

import java.util.Date
import kotlin.text.MatchResult

class MatchedTimestampCallback(
    private val owner: TimestampMatchHandler,
    private val timestamp: Long,
    private val time: Long?,
    private val date: Date?
) : (MatchResult) -> CharSequence {
    override fun invoke(matched: MatchResult): CharSequence {
        val value = matched.groupValues[1]
        return owner.resolve(value, this.timestamp, this.time, this.date)
    }
}
