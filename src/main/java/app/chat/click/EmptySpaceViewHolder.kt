package app.chat.click

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatItem
import com.garnoro.close.R

/**
 * Empty space item in the chat message list.
 */
class EmptySpaceViewHolder(inflater: LayoutInflater, parentView: RecyclerView)
    : ChatMessageViewHolder(inflater.inflate(R.layout.item_chat_message_empty_space, parentView, false))
