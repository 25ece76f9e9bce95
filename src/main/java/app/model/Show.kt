/*
 * Holds one show or event: its publisher, schedule, venue, opt-in and SMS invitation texts, and
 * the chat colours it uses. At construction it derives a TimeZone from the timeZone id and picks
 * either the start or the end time as the date to display. Both derived values come from vals, so
 * they never go stale. equals and hashCode use the eighteen constructor fields in the same order,
 * so equal shows hash alike.
 */
package app.model

import java.util.Date
import java.util.TimeZone

/**
 * Show or event model. Equality covers every constructor field, but images and the derived zone
 * and displayDateTime are left out.
 */
class Show(@JvmField val id: Long,
           @JvmField
           val publisherId: Long,
           @JvmField
           val name: String,
           @JvmField
           val eventType: String,
           @JvmField
           val chatNickname: String,
           @JvmField
           val startDateTime: Date,
           @JvmField
           val endDateTime: Date,
           @JvmField
           val displayStartDateTime: Boolean,
           val timeZone: String,
           @JvmField
           val venue: String,
           @JvmField
           val optInText: String,
           @JvmField
           val optOutText: String,
           @JvmField
           val useServerSms: Boolean,
           @JvmField
           val smsInvitationMessage: String,
           @JvmField
           val chatMessageBackgroundColor: String,
           @JvmField
           val chatMessageTextColor: String,
           @JvmField
           val inviteFriendsEnabled: Boolean,
           @JvmField
           val publicId: String) {

    /**
     * Mutable and excluded from equality, so attaching images does not change which shows are
     * equal.
     */
    var images: List<PublicImage>? = null

    val zone: TimeZone = TimeZone.getTimeZone(timeZone)
    /**
     * Fixed at construction. A true displayStartDateTime selects startDateTime, and false selects
     * endDateTime.
     */
    val displayDateTime = when (displayStartDateTime) {
        true -> startDateTime
        else -> endDateTime
    }

    /**
     * Prints every constructor field but not images or the derived zone and displayDateTime.
     */
    override fun toString(): String {
        return "Show(id=$id, " +
                "publisherId=$publisherId, " +
                "name=$name, " +
                "eventType=$eventType, " +
                "chatNickname=$chatNickname, " +
                "startDateTime=$startDateTime, " +
                "endDateTime=$endDateTime, " +
                "displayStartDateTime=$displayStartDateTime, " +
                "timeZone=$timeZone, " +
                "venue=$venue, " +
                "optInText=$optInText, " +
                "optOutText=$optOutText, " +
                "useServerSms=$useServerSms, " +
                "smsInvitationMessage=$smsInvitationMessage, " +
                "chatMessageBackgroundColor=$chatMessageBackgroundColor, " +
                "chatMessageTextColor=$chatMessageTextColor, " +
                "inviteFriendsEnabled=$inviteFriendsEnabled, " +
                "publicId=$publicId)"
    }

    override fun equals(other: Any?): Boolean {
        return other is Show &&
                id == other.id &&
                publisherId == other.publisherId &&
                name == other.name &&
                eventType == other.eventType &&
                chatNickname == other.chatNickname &&
                startDateTime == other.startDateTime &&
                endDateTime == other.endDateTime &&
                displayStartDateTime == other.displayStartDateTime &&
                timeZone == other.timeZone &&
                venue == other.venue &&
                optInText == other.optInText &&
                optOutText == other.optOutText &&
                useServerSms == other.useServerSms &&
                smsInvitationMessage == other.smsInvitationMessage &&
                chatMessageBackgroundColor == other.chatMessageBackgroundColor &&
                chatMessageTextColor == other.chatMessageTextColor &&
                inviteFriendsEnabled == other.inviteFriendsEnabled &&
                publicId == other.publicId
    }

    /**
     * Booleans add 1 or 0, and every other field adds its own hash. The order matches equals, and
     * none of the fields can be null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + publisherId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + chatNickname.hashCode()
        result = 31 * result + startDateTime.hashCode()
        result = 31 * result + endDateTime.hashCode()
        result = 31 * result + (if (displayStartDateTime) 1 else 0)
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + venue.hashCode()
        result = 31 * result + optInText.hashCode()
        result = 31 * result + optOutText.hashCode()
        result = 31 * result + (if (useServerSms) 1 else 0)
        result = 31 * result + smsInvitationMessage.hashCode()
        result = 31 * result + chatMessageBackgroundColor.hashCode()
        result = 31 * result + chatMessageTextColor.hashCode()
        result = 31 * result + (if (inviteFriendsEnabled) 1 else 0)
        result = 31 * result + publicId.hashCode()
        return result
    }
}
