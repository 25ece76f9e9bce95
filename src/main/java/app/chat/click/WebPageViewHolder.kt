package app.chat.click

import app.chat.ChatFragment
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager as z_2
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.DispatchingClickListener
import com.garnoro.close.R
import kotlinx.android.synthetic.main.item_chat_web_page.view.webPageBody
import kotlinx.android.synthetic.main.item_chat_web_page.view.webPageButton
import kotlinx.android.synthetic.main.item_chat_web_page.view.webPageContent
import kotlinx.android.synthetic.main.item_chat_web_page.view.webPageImage
import kotlinx.android.synthetic.main.item_chat_web_page.view.webPageImageSpacer
import kotlinx.android.synthetic.main.item_chat_web_page.view.webPageTitle
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.util.setTextOrHide as handleBind
import app.util.hide
import app.util.setImageFromView
import app.util.show

class WebPageViewHolder(
  layoutInflater: LayoutInflater,
  parent: RecyclerView,
  @JvmField val chatFragment: ChatFragment,
  val isFullWidth: Boolean,
  val messageAdapterType: Int,
  @JvmField val fragmentManager: z_2
) : ChatMessageViewHolder(
    layoutInflater.inflate(
        R.layout.item_chat_web_page,
        parent,
        false
    )
) {

  init {
    if (isFullWidth) {
      adjustForFullWidth(itemView.webPageContent)
    } else {
      setupLayout(
          messageAdapterType,
          itemView.webPageContent
      )
    }
  }

  override fun bind(
    position: Int,
    item: ChatItem,
    isSpeechBubble: Boolean,
    isCurrentlyVisible: Boolean
  ) {
    val messageContent = item as ChatMessageContent
    val contentView = itemView.webPageContent
    val bodyView = itemView.webPageBody
    bindMessageText(contentView, bodyView, messageContent.chatMessage)
    val chatMessage = messageContent.chatMessage
    // The spacer is hidden only when title, body, button text and link url are all blank; if
    // any one has text, it is shown.
    if (chatMessage.title.isNullOrBlank()
        && chatMessage.body.isNullOrBlank()
        && chatMessage.buttonText.isNullOrBlank()
        && chatMessage.url.isNullOrBlank()
    ) {
      itemView.webPageImageSpacer.hide()
    } else {
      itemView.webPageImageSpacer.show()
    }
    itemView.webPageTitle.handleBind(chatMessage.title)
    itemView.webPageBody.handleBind(chatMessage.body)
    itemView.webPageButton.handleBind(chatMessage.buttonText)
    val roundedCornersDrawableResId: Int
    // Corner mode handed to the image loader: 1 when there is no text below the image, 6 otherwise
    val roundedCornerRadenDimens: Int
    // With no title, body or button text, the image takes the fully rounded drawable; when any
    // text is present, only the top corners are rounded.
    if (chatMessage.body.isNullOrEmpty()
        && chatMessage.buttonText.isNullOrEmpty()
        && chatMessage.title.isNullOrEmpty()
    ) {
      roundedCornersDrawableResId = R.drawable.item_widget
      roundedCornerRadenDimens = 1
    } else {
      roundedCornersDrawableResId = R.drawable.item_widget_top_rounded
      roundedCornerRadenDimens = 6
    }
    itemView.webPageImage.setBackgroundResource(roundedCornersDrawableResId)

    // Only adapter type 1 counts as first of type here.
    val isFirstOfType =
      messageAdapterType == 1
    bindImage(
        itemView.webPageImage,
        itemView.webPageContent,
        chatMessage,
        isFirstOfType,
        isFullWidth
    )
    itemView.context.setImageFromView(
        itemView.webPageImage,
        messageContent.imageMeta,
        roundedCornerRadenDimens,
        screenWidth
    )
    // The read-more branch replaces any button text with the read-more label and clamps the body
    // to 3 lines and the title to 2.
    val isReadMoreVisible = !chatMessage.url.isNullOrBlank()
    if (isReadMoreVisible) {
      itemView.webPageButton.handleBind(itemView.resources.getString(R.string.web_button_read_more))
      // The click action code is 3 in this branch and 4 in the other, and they go to different
      // listeners.
      itemView.setOnClickListener(
          ChatClickListener(
              chatMessage,
              3,
              this
          )
      )
      itemView.webPageBody.maxLines = 3
      itemView.webPageBody.ellipsize = TextUtils.TruncateAt.END
      itemView.webPageTitle.maxLines = 2
      itemView.webPageTitle.ellipsize = TextUtils.TruncateAt.END
    } else {
      itemView.setOnClickListener(
          DispatchingClickListener(
              this,
              4,
              chatMessage
          )
      )
      // The limits have to be reset, because a recycled holder may have been clamped by an earlier
      // read-more bind.
      itemView.webPageBody.maxLines = Integer.MAX_VALUE
      itemView.webPageTitle.maxLines = Integer.MAX_VALUE
    }
    // The max width is not applied to full-width items such as carousel pages.
    if (messageAdapterType == 1 && !isFullWidth) {
      bindContentLayout(
          itemView,
          itemView.webPageContent,
          messageContent
      )
    }
    contentView.bindMessageFrame(messageAdapterType, isSpeechBubble)
  }
}
