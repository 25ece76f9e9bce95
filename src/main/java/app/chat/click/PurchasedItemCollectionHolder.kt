/*
 * Renders a purchased-item collection message: an image, the body text, a tappable top area and an
 * optional action button. The constructor inflates the layout and sizes the content block for the
 * adapter type. bindContent fills the text and sends top-area taps to a ForwardClickListener with
 * index 3. Only when the message URL is non-empty does it show the bottom button, wired to
 * ChatActionClickListener with index 2. The same URL check picks the scale type passed to
 * ImageLoader, and the frame is applied last.
 */
package app.chat.click

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.util.ImageLoader
import app.util.ViewVisibility
import com.garnoro.close.R
import listeners.ForwardClickListener

class PurchasedItemCollectionHolder(
    inflater: LayoutInflater,
    viewParent: RecyclerView,
    @JvmField
    val chatFragment: ChatFragment,
    val messageAdapterType: Int
) : ChatMessageViewHolder(
    inflater.inflate(
        R.layout.item_chat_purchased_item_collection,
        viewParent,
        false
    )
) {


    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Read once per holder and used as the button label whenever the message has no buttonText.
     */
    val buyMoreLabel: String =
        resources.getString(R.string.chat_purchased_item_collection_buy_more_button)


    init {
        setupLayout(
            messageAdapterType,
            itemView.findViewById<LinearLayout>(R.id.purchasedItemCollectionContent)
        )
    }

    override fun bindContent(
        position: Int,
        content: ChatItem,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        val messageContent = content as ChatMessageContent

        // The message TextView is then assigned the body directly on the next statement, so it
        // ends up showing the body.
        bindMessageText(itemView.findViewById<LinearLayout>(R.id.purchasedItemCollectionContent),
            itemView.findViewById(R.id.purchasedItemCollectionMessage),
            messageContent.chatMessage
        )

        itemView.findViewById<TextView>(R.id.purchasedItemCollectionMessage).text =
            messageContent.chatMessage.body

        itemView.findViewById<LinearLayout>(R.id.purchasedItemCollectionTopContent)
            .setOnClickListener(
                ForwardClickListener(
                    this,
                    3,
                    messageContent
                )
            )

        // A null URL and an empty URL are treated alike: both take the no-button branch.
        val isActionMessage =
            ((messageContent.chatMessage.url)?.isNotEmpty() == true)


        // The when both toggles the bottom area and yields the scale type code for ImageLoader: 2
        // with the button shown, 8 without.
        val imageScaleType = when (isActionMessage) {
            true -> {
                ViewVisibility.show(itemView.findViewById<FrameLayout>(R.id.purchasedItemCollectionBottomContent))

                // Only null falls back to the default label; a non-null empty buttonText is shown
                // as an empty label.
                if (messageContent.chatMessage.buttonText != null) {
                    itemView.findViewById<Button>(R.id.purchasedItemCollectionButton).text =
                        messageContent.chatMessage.buttonText
                } else {
                    itemView.findViewById<Button>(R.id.purchasedItemCollectionButton).text =
                        buyMoreLabel
                }


                itemView.findViewById<Button>(R.id.purchasedItemCollectionButton)
                    .setOnClickListener(
                        ChatActionClickListener(
                            this,
                            2,
                            messageContent
                        )
                    )

                2
            }

            false -> {
                // Hiding is needed on a recycled holder whose earlier bind showed the bottom area.
                ViewVisibility.hide(itemView.findViewById<FrameLayout>(R.id.purchasedItemCollectionBottomContent))

                8
            }
        }

        ImageLoader.load(
            context,
            itemView.findViewById<ImageView>(R.id.purchasedItemCollectionImage),
            messageContent.imageMeta,
            imageScaleType,
            imageCornerRadius
        )

        // isLast is given isFirst, so the frame shape follows whether this item is first.
        itemView.findViewById<LinearLayout>(R.id.purchasedItemCollectionContent).bindMessageFrame(
            messageAdapterType = messageAdapterType,
            isLast = isFirst
        )
    }
}
