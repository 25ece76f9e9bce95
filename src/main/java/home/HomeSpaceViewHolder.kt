package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.DispatchingClickListener
import app.chat.ui.ChatContent
import app.chat.ui.ShowContent
import app.conversations.HomeSpaceFragment
import com.bumptech.glide.Glide
import com.garnoro.close.R
import failure.Offline
import listeners.ActionClickListener

/**
 * One show of the home space: its name, its venue and its cover image; a tap opens its chat or
 * joins it (DispatchingClickListener type 5). A long press on a chat offers to leave it: the chat
 * leaves the server, and the home space fetched after it no longer holds it.
 */
class HomeSpaceViewHolder(
    @JvmField val homeSpaceFragment: HomeSpaceFragment,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_show_header, parent, false)) {

    fun bind(content: ShowContent) {
        itemView.findViewById<TextView>(R.id.showName).text = content.show.name
        itemView.findViewById<TextView>(R.id.showSubtext).text = content.show.venue
        val background = itemView.findViewById<ImageView>(R.id.showBackground)
        val image = content.imageMeta
        if (image != null && image.imagePath.isNotEmpty()) {
            Glide.with(itemView).load(image.imagePath).into(background)
        } else {
            Glide.with(itemView).clear(background)
        }
        itemView.setOnClickListener(DispatchingClickListener(this, 5, content))
        itemView.setOnLongClickListener(if (content is ChatContent) View.OnLongClickListener { showLeaveChatDialog(content); true } else null)
    }

    private fun showLeaveChatDialog(chatItem: ChatContent) {
        val button = Button(itemView.context).apply { setText(R.string.home_leave_chat) }
        val alertDialog = AlertDialog.Builder(itemView.context).setView(button).create()
        button.setOnClickListener(ActionClickListener(1, leaveChatCallback, chatItem, alertDialog))
        alertDialog.show()
    }

    private val leaveChatCallback = { chatItem: ChatContent ->
        homeSpaceFragment.viewModel?.let { viewModel ->
            viewModel.chatService.chatApiFacade.leaveChat(chatItem.chatWithState.chat.id, {
                viewModel.appUserService.fetchHomeSpace(viewModel.failureCallback)
            }, { failure ->
                val message = if (failure is Offline) R.string.failure_offline else R.string.failure_error_unknown
                itemView.post { Toast.makeText(itemView.context, message, Toast.LENGTH_LONG).show() }
            })
        }
        Unit
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
