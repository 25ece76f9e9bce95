package app.sync

import app.model.Chat
import app.model.Publisher
import app.model.Show
import app.model.User
import com.garnoro.close.model.transfer.AccessInfo

/**
 * What an access code leads to, as the onboarding reads it: a new [show], or a [chat] (a chat the
 * user is already in when [isPublicChat]); [chatOwner] is the show's publisher. [chatSummary] is
 * a user the code names; the server's reply names none. [accessInfo] is the server's answer itself.
 */
data class AccessCodeAssociation(
    val show: Show? = null,
    val chat: Chat? = null,
    val chatSummary: User? = null,
    val chatOwner: Publisher? = null,
    val isPublicChat: Boolean = false,
    val accessInfo: AccessInfo? = null
)
