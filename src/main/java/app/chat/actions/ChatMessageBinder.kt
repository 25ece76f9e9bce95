/*
 * Defines the contract that each chat message binder implements to fill the shared detail view. It
 * also holds a fallback that only logs an unsupported type and a helper that loads the message
 * image into that view.
 */
package app.chat.actions

import android.view.View
import android.widget.ImageView
import app.chat.ui.ChatMessageContent
import app.model.ChatMessage
import app.triggers.ImageKey
import app.triggers.ImageType
import app.util.AppLog
import com.bumptech.glide.Glide
import com.garnoro.close.R

interface ChatMessageBinder {

    fun bind(view: View, chatMessageContent: ChatMessageContent)

    object Fallback : ChatMessageBinder {
        override fun bind(view: View, chatMessageContent: ChatMessageContent) {
            val chatMessage = chatMessageContent.chatMessage
            AppLog.log("Unsupported message type ${chatMessage.type}")
        }
    }

}

/**
 * Shows the message's image (its CHAT_MESSAGE image key, fetched by Glide's image key loader) in
 * the detail view.
 */
fun bindDetailImage(view: View, chatMessage: ChatMessage) {
    val imageView = view.findViewById<ImageView>(R.id.chatMessageDetailImage)
    // The survey binder sets this same image view gone, so every image bind must make it visible
    // again.
    imageView.visibility = View.VISIBLE
    Glide.with(view).load(ImageKey(ImageType.CHAT_MESSAGE, chatMessage.uuid)).into(imageView)
}
