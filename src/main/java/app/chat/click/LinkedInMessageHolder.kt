/*
 * Binds a chat message that has a login button. The constructor inflates item_chat_linkedin and
 * sizes its content block for the adapter type. bindContent then wires the button to a
 * SurveyChatClickListener when the message URL is non-empty, and finally applies the message
 * frame.
 */
package app.chat.click

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import com.garnoro.close.R

class LinkedInMessageHolder(
    inflater: LayoutInflater,
    viewParent: RecyclerView,
    @JvmField
    val chatFragment: ChatFragment,
    val messageAdapterType: Int
) : ChatMessageViewHolder(inflater.inflate(R.layout.item_chat_linkedin, viewParent, false)) {

    companion object {
        /**
         * Base for the action index passed to the click listener below.
         */
        const val ZERO_INDEX = 0
    }

    init {
        setupLayout(
            messageAdapterType,
            itemView.findViewById<LinearLayout>(R.id.infoLinkedInContent)
        )
    }

    override fun bindContent(
        position: Int,
        content: ChatItem,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        // A ClassCastException is thrown if the adapter hands this holder any other item type.
        val messageContent = content as ChatMessageContent

        // The button listener is set only for a non-empty caption; with a null or empty caption
        // the button's listener is cleared.
        if ((messageContent.chatMessage.url)?.isNotEmpty() == true) {
            // ZERO_INDEX + 1 evaluates to 1, the action index the listener receives.
            itemView.findViewById<Button>(R.id.loginLinkedInButton).setOnClickListener(
                SurveyChatClickListener(
                    this,
                    ZERO_INDEX + 1,
                    messageContent
                )
            )
        } else {
            // Holders are recycled, so a listener left over from an earlier bind would otherwise
            // still fire here.
            itemView.findViewById<Button>(R.id.loginLinkedInButton).setOnClickListener(null)
        }

        // isLast is given isFirst, so the frame follows whether this item is first, not the isLast
        // argument.
        itemView.findViewById<LinearLayout>(R.id.infoLinkedInContent).bindMessageFrame(
            messageAdapterType = messageAdapterType,
            isLast = isFirst
        )
    }
}
