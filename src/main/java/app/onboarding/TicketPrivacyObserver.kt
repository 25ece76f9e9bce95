/*
 * Shows the purchased item as a ticket on the privacy step. The ticket is built from the full item
 * and its ticket-artwork image, with no owner or code image, and with both owner texts turned off.
 */
package app.onboarding

import app.chat.ui.PurchasedItemContent
import app.triggers.ImageType
import com.garnoro.close.R
import com.garnoro.close.ui.tickets.view.TicketItemView
import tickets.TicketContent as TicketItemContent

internal class TicketPrivacyObserver(private val fragment: OnboardingFragment) :
    Function1<PurchasedItemContent?, Unit> {
    override fun invoke(purchasedItem: PurchasedItemContent?) {
        // A null item yields null content, and that null is still passed to setContent.
        val ticketContent =
            purchasedItem?.run {
                TicketItemContent(
                    fullItem = purchasedItemFull,
                    imageMeta = imageMetaMap[ImageType.TICKET_ARTWORK],
                    owner = null,
                    codeImageMeta = null
                )
            }
        fragment.requireView().findViewById<TicketItemView>(R.id.privacyTicket)
            .showsNoTicketOwnerText = false
        fragment.requireView().findViewById<TicketItemView>(R.id.privacyTicket)
            .showsTicketOwners = false
        fragment.requireView().findViewById<TicketItemView>(R.id.privacyTicket)
            .setContent(ticketContent)
        // The placeholder drawable is assigned only after the content has been set.
        fragment.requireView().findViewById<TicketItemView>(R.id.privacyTicket)
            .ticketBackgroundPlaceholderResId = R.drawable.placeholder_ticket
    }
}
