package app.chat

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.analytics.AnalyticsEvent
import app.analytics.EventParams as AnalyticsProperties
import app.chat.ui.ChatContent
import com.bumptech.glide.signature.ObjectKey
import app.player.Registry as EventProperties
import app.triggers.MembershipChange as ChatPresenceState
import app.util.AppLog
import app.util.lazyLog
import app.util.ChatUtils
import app.util.ShowUtils
import app.util.ViewVisibility
import com.bumptech.glide.Priority
import com.garnoro.close.R
import com.garnoro.close.ui.view.DisabledSwipeViewPager
import de.hdodenhof.circleimageview.CircleImageView

internal class ChatHeaderObserver(private val fragment: ChatFragment) : (ChatContent?) -> Unit {
  override fun invoke(c: ChatContent?) {
    with(fragment) {
      AppLog.lazyLog {
        info {
          title("head/new")
        }
      }
      currentChat = c?.show
      currentUsers = c?.userContentList

      val showName = c?.show?.name
      if (showName != null) {
        (findCachedViewById(R.id.chatHeaderShowName) as TextView).text = showName
      }

      val showUsers = currentUsers
      val ctx = context
      if (showUsers != null && ctx != null) {
        (findCachedViewById(R.id.chatHeaderSubtext) as TextView).text =
          ChatUtils.formatParticipants(ctx, showUsers)
      }

      val ctx2 = context
      if (ctx2 != null) {
        val chatImage = findCachedViewById(R.id.chatHeaderCoverView) as CircleImageView
        c?.imageMeta?.let { imgMeta ->
          Glide.with(ctx2)
            .load(imgMeta.imagePath)
            .signature(ObjectKey(imgMeta.updatedAt))
            .priority(Priority.HIGH)
            .into(chatImage)
        }
      }

      val userCount = c?.chatWithState?.chat?.userIds?.size
      if (userCount != null && userCount <= 1) {
        ViewVisibility.hide(findCachedViewById(R.id.chatMessageInput) as EditText)
        ViewVisibility.show(findCachedViewById(R.id.chatMessageInvite) as Button)
      } else {
        ViewVisibility.show(findCachedViewById(R.id.chatMessageInput) as EditText)
        ViewVisibility.hide(findCachedViewById(R.id.chatMessageInvite) as Button)
      }

      val oldLocalChatState = localChatState
      localChatState = c?.chatWithState?.localChatState
      val localChatStateChanged = oldLocalChatState != localChatState

      val oldChat = currentMember
      val newChat = c?.chatWithState?.chat
      if (oldChat != newChat) {
        currentMember = newChat

        currentChat?.let { s ->
          context?.let { ctx ->
            showBackgroundColor = ShowUtils.getShowBackgroundColor(ctx, s)
            showForegroundColor = ShowUtils.getShowTextColor(ctx, s)
          }
        }
        applyShowColors()

        if (!chatStartTracked) {
          val show = currentChat
          val currentChat = currentMember
          if (show != null && currentChat != null) {
            val properties = EventProperties(7)
            AnalyticsProperties.addShow(properties, show)
            AnalyticsProperties.addChat(properties, currentChat)
            analytics().track(AnalyticsEvent.CHAT_START, properties)
            analytics().trackSpaceSwitch(show, currentChat, "chat")
          }

          val shouldGoToInfoSpace = arguments?.let { if (it.containsKey("ARGS_KEY_SHOULD_GO_TO_INFO_SPACE")) it.getBoolean("ARGS_KEY_SHOULD_GO_TO_INFO_SPACE") else null }
          val urlPath = navigationPath
          val shouldGoToChatSpace = urlPath?.isChatInfoPath() == true ||
            (urlPath?.getSegment(2) == "chat" && urlPath.getSegment(4) == "chat")
          val tabIndex = if (shouldGoToInfoSpace == true || shouldGoToChatSpace) {
            1
          } else if (shouldGoToInfoSpace == false) {
            2
          } else {
            val lastTab = localChatState?.lastOpenedTabIndex ?: 0
            if (lastTab != 0) lastTab else 1
          }
          selectSpace(tabIndex)
          chatStartTracked = true
        }
      }

      if (localChatStateChanged) {
        viewModel?.selectPage((findCachedViewById(R.id.mainPager) as DisabledSwipeViewPager).currentItem)

        if (hasUnreadInfo()) {
          val unreadInfo = localChatState?.let {
            it.notDownloadedChatMessages + it.unreadChatMessages + it.unreadInfoMessages
          }
          updateBadge(1, unreadInfo)
        } else {
          updateBadge(0, localChatState?.unreadInfoMessages)
        }
      }

      AppLog.lazyLog {
        debug {
          title("head/presence")
        }
      }
      c!!.chatWithState!!.localChatState?.let { state ->
        when (state.chatPresenceState) {
          ChatPresenceState.JOINED -> {
            (findCachedViewById(R.id.addChatMessage) as ConstraintLayout).visibility = View.VISIBLE
            (findCachedViewById(R.id.removedFromChatMessage) as TextView).visibility = View.GONE
            chatMessageAdapter.isReadOnly = false
            infoMessageAdapter.isReadOnly = false
          }
          ChatPresenceState.REMOVED -> {
            (findCachedViewById(R.id.addChatMessage) as ConstraintLayout).visibility = View.GONE
            (findCachedViewById(R.id.removedFromChatMessage) as TextView).visibility = View.VISIBLE
            chatMessageAdapter.isReadOnly = true
            infoMessageAdapter.isReadOnly = true
            refreshThread?.interrupt()
          }
          else -> {}
        }
        chatMessageAdapter.notifyDataSetChanged()
        infoMessageAdapter.notifyDataSetChanged()
      }
    }
  }
}
