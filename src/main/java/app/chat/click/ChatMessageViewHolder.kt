package app.chat.click

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.model.ChatMessage
import app.util.DateFormats
import app.util.ShowUtils
import com.garnoro.close.R

/**
 * Base of every chat list view holder: the adapter binds an item through [bind], which hands it
 * to [bindContent]. It holds the sizes the holders lay their content out with and the layout
 * steps they share. An adapter type of 1 is the chat screen (sender and time shown), 2 the other
 * message lists.
 */
abstract class ChatMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context

    val resources: Resources
        get() = itemView.resources

    val screenWidth: Int = resources.displayMetrics.widthPixels
    val leftMargin: Int = dimen(R.dimen.chat_item_margin_start)
    val rightMargin: Int = dimen(R.dimen.chat_item_margin_end)
    val rightMarginAlt: Int = dimen(R.dimen.chat_item_margin_end_alt)
    /** The list's width, and the width a page of a carousel takes of it. */
    val outerWidth: Int = screenWidth
    val innerWidth: Int = minOf(screenWidth - leftMargin - rightMarginAlt, dimen(R.dimen.chat_item_max_width))
    val bottomOffset: Int = dimen(R.dimen.chat_show_header_bottom_offset)
    val itemBottomMargin: Int = dimen(R.dimen.chat_item_bottom_margin)
    val lastItemBottomMargin: Int = dimen(R.dimen.chat_item_last_bottom_margin)

    val textSize: Float = resources.getDimension(R.dimen.chat_message_text_size)
    val chatTextSize: Float = resources.getDimension(R.dimen.chat_message_chat_text_size)
    val firstTopMargin: Int = dimen(R.dimen.chat_message_first_top_margin)
    val smallTopMargin: Int = dimen(R.dimen.chat_message_small_top_margin)
    val defaultTopMargin: Int = dimen(R.dimen.chat_message_default_top_margin)
    val imageBottomMarginWithText: Int = dimen(R.dimen.chat_message_image_bottom_margin_with_text)
    val imageBottomMarginWithoutText: Int = dimen(R.dimen.chat_message_image_bottom_margin_without_text)
    val imageContentLeftMargin: Int = dimen(R.dimen.chat_message_image_content_margin_left)
    val imageContentRightMargin: Int = dimen(R.dimen.chat_message_image_content_margin_right)
    val imageContentExtraMargin: Int = dimen(R.dimen.chat_message_image_content_extra_margin)
    val contentSideMargin: Int = dimen(R.dimen.chat_message_content_side_margin)
    val contentExtraMargin: Int = dimen(R.dimen.chat_message_content_extra_margin)
    val defaultImageHeight: Int = dimen(R.dimen.chat_message_image_height)
    val imageCornerRadius: Int = dimen(R.dimen.chat_message_image_corner_radius)
    val imageCornerRadiusThumbnail: Int = dimen(R.dimen.chat_message_image_corner_radius_thumbnail)
    val pendingBottomMargin: Int = dimen(R.dimen.chat_message_pending_bottom_margin)
    val defaultBubbleColor: Int? = ContextCompat.getColor(context, R.color.chatMessageBackground)
    val defaultTextColor: Int? = ContextCompat.getColor(context, R.color.chatMessageText)

    private fun dimen(id: Int): Int = resources.getDimensionPixelSize(id)

    /** Called by the adapter for the item at position; isLast is true for the list's last item. */
    open fun bind(position: Int, item: ChatItem, isFirst: Boolean, isLast: Boolean) {
        bindContent(position, item, isFirst, isLast)
    }

    protected open fun bindContent(position: Int, content: ChatItem, isFirst: Boolean, isLast: Boolean) {
    }

    /** Called when the holder's item has become visible in the list. */
    open fun onDisplayed() {
    }

    /** Side margins of the content: the chat screen leaves room at the end. */
    fun setupLayout(messageAdapterType: Int, contentView: View) {
        val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = leftMargin
        params.rightMargin = if (messageAdapterType == 2) rightMarginAlt else rightMargin
        contentView.layoutParams = params
    }

    /** The content fills the item's width, as a page of a carousel does. */
    fun adjustForFullWidth(contentView: View) {
        val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.layoutParams = params
    }

    /** The last item of the list keeps a larger gap below it. */
    fun View.bindMessageFrame(messageAdapterType: Int, isLast: Boolean) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = if (isLast) lastItemBottomMargin else itemBottomMargin
        layoutParams = params
    }

    /** The sender's name and the message time, where the item's layout shows them. */
    fun bindContentLayout(itemView: View, contentView: View, messageContent: ChatMessageContent) {
        val senderView = itemView.findViewById<TextView?>(R.id.chatMessageSender)
        if (senderView != null) {
            val name = messageContent.sender?.displayName
            senderView.text = name
            senderView.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val timeView = itemView.findViewById<TextView?>(R.id.chatMessageTime)
        if (timeView != null && !messageContent.isOutgoing) {
            timeView.text = DateFormats.formatTime(messageContent.chatMessage.messageTime, null)
            timeView.visibility = View.VISIBLE
        }
        contentView.requestLayout()
    }

    /**
     * Sizes the image to the message's media width and height at the width it gets (the list's
     * width when full width, else the inner width); without both the default height is kept.
     */
    fun bindImage(imageView: ImageView, contentView: View, chatMessage: ChatMessage, isChatScreen: Boolean, isFullWidth: Boolean) {
        val width = chatMessage.width
        val height = chatMessage.height
        val availableWidth = when {
            isFullWidth -> outerWidth
            isChatScreen -> innerWidth
            else -> screenWidth - leftMargin - rightMarginAlt
        } - contentView.paddingLeft - contentView.paddingRight
        imageView.layoutParams.height = if (width > 0 && height > 0) availableWidth * height / width else defaultImageHeight
        imageView.requestLayout()
    }

    /**
     * The message's own colors (hex without '#'): backgroundColor tints the content, textColor
     * colors the text. A missing or unreadable color leaves the view as it is.
     */
    fun bindMessageText(contentView: View, textView: TextView, chatMessage: ChatMessage) {
        val background = ShowUtils.parseColorOrNull(chatMessage.backgroundColor)
        if (background != null) {
            val drawable = contentView.background
            if (drawable is GradientDrawable) {
                (drawable.mutate() as GradientDrawable).setColor(background)
            } else {
                contentView.setBackgroundColor(background)
            }
        }
        val text = ShowUtils.parseColorOrNull(chatMessage.textColor)
        if (text != null) {
            textView.setTextColor(text)
        }
    }
}
