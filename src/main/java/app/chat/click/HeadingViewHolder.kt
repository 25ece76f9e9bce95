/*
 * Binds a chat item as a heading row: the base holder binds the item first, then the message body
 * goes into the heading TextView, which setTextOrHide either fills or hides.
 */
package app.chat.click

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.util.setTextOrHide
import com.garnoro.close.R

/**
 * View for object ChatMessage. Shows the heading text of the message.
 */
class HeadingViewHolder(inflater: LayoutInflater, parentView: RecyclerView)
    : ChatMessageViewHolder(inflater.inflate(R.layout.item_heading, parentView, false)) {

    override fun bind(position: Int, item: ChatItem, isFirst: Boolean, isLast: Boolean) {
        // Any item that is not a ChatMessageContent throws ClassCastException here, so only such
        // items may be routed to this holder.
        val messageContent: ChatMessageContent = item as ChatMessageContent
        super.bind(position, messageContent, isFirst, isLast)
        itemView.findViewById<TextView>(R.id.headingTextView).setTextOrHide(messageContent.chatMessage.body)
    }
}
