/*
 * A CHAT-type show content that also carries an Invitation. Equality needs the exact same class,
 * equal base ShowContent fields and an equal invitation, and the hash extends the base hash with
 * the invitation.
 */
package app.chat.ui

import app.model.Invitation
import app.model.Show

class InvitationContent(val invitation: Invitation, show: Show) : ShowContent(show){
    override val contentType = ChatContentType.CHAT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as InvitationContent

        if (invitation != other.invitation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + invitation.hashCode()
        return result
    }
}
