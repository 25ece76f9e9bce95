/*
 * Bundles chats, invitations, shows, publishers and event type translations with an unread
 * discovery item count. Being a plain class, it compares by reference.
 */
package com.garnoro.close.model.transfer

import app.model.Chat
import app.model.EventTypeTranslation
import app.model.Invitation
import app.model.Publisher
import app.model.Show

class HomeSpace(
    val chats: List<Chat>,
    val invitations: List<Invitation>,
    val shows: List<Show>,
    val publishers: List<Publisher>,
    val eventTypeTranslations: List<EventTypeTranslation>,
    val unreadDiscoveryItems: Long
)
