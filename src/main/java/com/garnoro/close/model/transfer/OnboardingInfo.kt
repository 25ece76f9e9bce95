/*
 * Groups an optional nickname with chats, invitations, purchased item collections, shows,
 * publishers and event type translations. Being a plain class rather than a data class, it
 * compares by reference.
 */
package com.garnoro.close.model.transfer

import app.model.Chat
import app.model.EventTypeTranslation
import app.model.Invitation
import app.model.Publisher
import app.model.Show
import app.model.full.PurchasedItemCollectionFull

class OnboardingInfo(
    val nickname: String?,
    val chats: List<Chat>,
    val invitations: List<Invitation>,
    val purchasedItemCollections: List<PurchasedItemCollectionFull>,
    val shows: List<Show>,
    val publishers: List<Publisher>,
    val eventTypeTranslations: List<EventTypeTranslation>
)
