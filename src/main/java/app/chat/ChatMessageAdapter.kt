/*
 * Feeds chat items to a RecyclerView. Each item supplies its view type, a ChatViewHolderFactory
 * builds the holders, and ChatMessageViewHolder.bind fills them. Binding also drives the owning
 * ChatFragment: a row near the top can start loading older messages, and for adapter type 1
 * binding keeps the list scrolled to the bottom. getItemCount and getItemViewType read
 * messageContents directly, so every change to that list must be followed by a notify call.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager as z_2
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselPositionStorage
import app.chat.click.ChatMessageViewHolder
import app.chat.click.ChatViewHolderFactory
import app.chat.ui.ChatItem
import config.RemoteConfig
import app.sync.AnalyticsProvider
import app.sync.TemplateEngine
import app.util.AppLog
import com.garnoro.close.R
import kotlinx.android.synthetic.main.fragment_chat.*
import timetable.CountdownManager

class ChatMessageAdapter(
    val chatFragment: ChatFragment,
    context: Context,
    val messageContents: ArrayList<ChatItem>,
    val messageAdapterType: Int,
    remoteConfig: RemoteConfig,
    fragmentManager: z_2,
    analyticsProvider: AnalyticsProvider,
    templateEngine: TemplateEngine
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var backgroundColor: Int = ContextCompat.getColor(context, R.color.chatMessageBackground)
    var textColor: Int = ContextCompat.getColor(context, R.color.chatMessageText)

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * One CountdownManager is built per adapter and shared with the view holder factory below.
     */
    val contentHandler: CountdownManager = CountdownManager(this, chatFragment, context)

    var showLoadingFooter: Boolean = false

    /** The app user left the chat: its messages are shown without taking input (ChatHeaderObserver). */
    var isReadOnly: Boolean = false

    val viewHolderFactory: ChatViewHolderFactory = ChatViewHolderFactory(
        chatFragment,
        contentHandler,
        remoteConfig,
        this,
        inflater,
        analyticsProvider,
        templateEngine,
        fragmentManager, CarouselPositionStorage(0)
    )

    /**
     * RecyclerView throws IllegalStateException when notified while it computes a layout or
     * scrolls. Here that notification is logged and dropped, so the row is not redrawn.
     */
    fun notifyItemChangedSafely(position: Int) {
        try {
            notifyItemChanged(position)
        } catch (exception: IllegalStateException) {
            AppLog.logError("Try to notify item changed while item is being changed", exception)
        }
    }

    override fun getItemCount(): Int {
        return messageContents.size
    }

    /**
     * RecyclerView passes itself as the parent, so the factory receives it as a RecyclerView.
     */
    override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderFactory.createViewHolder(viewType, parentView as RecyclerView, false)
    }

    override fun getItemViewType(position: Int): Int {
        return messageContents[position].getType().viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every holder from the factory must be a ChatMessageViewHolder, or this cast throws.
        val viewHolder = holder as ChatMessageViewHolder

        // near the top of the list: load older messages when the list is not scrolled to the bottom
        if (position < 10) {
            // Paging starts only after at least 50 messages are loaded, and only while no load is
            // running and loading is not disabled.
            if (chatFragment.loadedMessages.size >= 50 && !chatFragment.isLoadingMoreMessages && !chatFragment.loadingDisabled) {
                val recyclerView = chatFragment.chatRecyclerView
                val height = recyclerView.height
                val paddingTop = recyclerView.paddingTop
                val visibleHeight = height - (recyclerView.paddingBottom + paddingTop)
                // The left side is the content below the viewport. With range 3000, offset 2000
                // and visible height 900, 100 remains, which is above 50, so a load is allowed.
                if (recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollOffset() - visibleHeight > 50) {
                    val messageCount = chatFragment.viewModel?.messageItems?.value?.size
                    if (messageCount != null && chatFragment.displayedCount < messageCount) {
                        // The flag is set before posting so that later binds in the same pass
                        // don't queue another load.
                        chatFragment.isLoadingMoreMessages = true
                        // Posting runs the load after the current bind and layout instead of
                        // changing the data during them.
                        chatFragment.chatRecyclerView.post { chatFragment.loadNextMessageCluster() }
                    }
                }
            }
        }

        val isLast = position == messageContents.size - 1

        viewHolder.bind(position, messageContents[position], isLast, showLoadingFooter)

        // hasBoundMessages is false for the first bind, so that bind only sets it, and later binds
        // may scroll.
        if (messageAdapterType == 1) {
            if (!chatFragment.blockAutoScroll && !chatFragment.autoScrollPaused && chatFragment.hasBoundMessages)
                chatFragment.scrollToBottomIfNeeded()
            chatFragment.hasBoundMessages = true
        }
    }
}
