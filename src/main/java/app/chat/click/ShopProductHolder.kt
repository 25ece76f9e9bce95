/*
 * Shows a shop product card inside the chat. The disabled flag picks the layout in the
 * constructor: disabled cards span the full width, while others are sized by adapter type.
 * bindContent binds the message text first. If the item carries a shop product, it fills in the
 * name, formatted price and image, attaches a MessageDetailClickListener, and uses isLast to
 * choose between the chevron and the disabled tint. Without a product the whole card is hidden.
 * For enabled cards of adapter type 1 the content layout is also bound, and the frame is applied
 * last.
 */
package app.chat.click

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.util.ImageLoader
import app.util.PriceFormatter
import app.util.ViewVisibility
import com.bumptech.glide.Priority
import com.garnoro.close.R

class ShopProductHolder(
    inflater: LayoutInflater,
    parentView: RecyclerView,
    val messageAdapterType: Int,
    val isDisabled: Boolean,
    @JvmField
    val fragmentManager: FragmentManager
) : ChatMessageViewHolder(inflater.inflate(R.layout.item_chat_shop_product, parentView, false)) {

    init {
        // The choice is fixed for the holder's life, because it is made once at construction from
        // isDisabled.
        when (isDisabled) {
            true -> {
                adjustForFullWidth(itemView.findViewById<ConstraintLayout>(R.id.shopProductContent))
            }
            false -> {
                setupLayout(
                    messageAdapterType,
                    itemView.findViewById<ConstraintLayout>(R.id.shopProductContent)
                )
            }
        }

    }

    override fun bindContent(
        position: Int, content: ChatItem, isFirst: Boolean, isLast: Boolean
    ) {
        val messageContent = content as ChatMessageContent

        bindMessageText(itemView.findViewById<ConstraintLayout>(R.id.shopProductContent),
            itemView.findViewById(R.id.shopProductName), messageContent.chatMessage
        )

        // Shop Product UI
        val shopProductFull = messageContent.shopProductFull
        // The product is null either when shopProductFull is null or when it holds no product;
        // both cases go to the hiding branch.
        val shopProduct = shopProductFull?.shopProduct
        if (shopProduct != null) {
            ViewVisibility.show(itemView.findViewById<ConstraintLayout>(R.id.shopProductContent))

            ViewVisibility.setText(
                itemView.findViewById<TextView>(R.id.shopProductName), shopProduct.name
            )

            // The price shown includes tax and is formatted with the product's own currency.
            ViewVisibility.setText(
                itemView.findViewById<TextView>(R.id.shopProductPrice),
                PriceFormatter.formatPrice(shopProduct.priceInclTax, shopProduct.currency)
            )

            // Adapter type 1 marks the participant visual; bindImage receives it together with
            // isDisabled.
            val isParticipantProductVisual = messageAdapterType == 1

            bindImage(itemView.findViewById<ImageView>(R.id.shopProductImage),
                itemView.findViewById<ConstraintLayout>(R.id.shopProductContent),
                messageContent.chatMessage,
                isParticipantProductVisual, isDisabled
            )

            // The image is loaded with scale type code 6 at normal Glide priority.
            ImageLoader.load(
                itemView.context,
                itemView.findViewById<ImageView>(R.id.shopProductImage),
                messageContent.imageMeta,
                6,
                imageCornerRadius,
                Priority.NORMAL
            )

            // The listener receives the same isLast flag that selects chevron or tint below.
            itemView.setOnClickListener(
                MessageDetailClickListener(
                    isLast,
                    messageContent,
                    this
                )
            )

            // Both branches set both views, because a recycled holder may still show the other
            // state. For example, isLast true hides the chevron and shows the tint.
            when (isLast) {
                true -> {
                    itemView.findViewById<ImageView>(R.id.shopProductChevron).visibility =
                        View.GONE
                    itemView.findViewById<View>(R.id.shopProductDisabledTint).visibility =
                        View.VISIBLE
                }

                false -> {
                    itemView.findViewById<ImageView>(R.id.shopProductChevron).visibility =
                        View.VISIBLE
                    itemView.findViewById<View>(R.id.shopProductDisabledTint).visibility =
                        View.GONE
                }
            }

        } else {
            // With no product, the card is hidden but the content-layout and frame steps below
            // still run.
            ViewVisibility.hide(itemView.findViewById<ConstraintLayout>(R.id.shopProductContent))
        }

        // Computed again here because the earlier value only lives inside the product branch.
        val isParticipantProductVisual = messageAdapterType == 1

        // Only an enabled card with adapter type 1 calls bindContentLayout; every other case does
        // nothing.
        when (isDisabled) {
            false -> {
                if (isParticipantProductVisual) {
                    val referredUserContentBean = messageContent

                    bindContentLayout(itemView,
                        itemView.findViewById<ConstraintLayout>(R.id.shopProductContent),
                        referredUserContentBean
                    )
                }
            }

            else -> {
            }
        }

        // isLast is given isFirst, so the frame shape follows whether this item is first.
        itemView.findViewById<ConstraintLayout>(R.id.shopProductContent).bindMessageFrame(
            messageAdapterType = messageAdapterType, isLast = isFirst
        )
    }

}
