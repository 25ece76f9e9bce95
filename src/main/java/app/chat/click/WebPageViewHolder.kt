/*
 * Renders a chat message as a card with an image, title, body and button text, plus an optional
 * url. The init block sizes the content either full width, when built as a carousel page, or by
 * adapter type. bind fills the texts and picks the image background and corner mode from whether
 * any text sits under the image, then loads the image. It also sets the click handler: a non-blank
 * url turns the card into a read-more link with truncated text, and otherwise a
 * DispatchingClickListener handles taps.
 */
package app.chat.click

import app.chat.ChatFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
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
import app.util.ImageLoader
import app.chat.click.SurveyChatClickListener as ChatClickListener
import app.util.show

class WebPageViewHolder(
  layoutInflater: LayoutInflater,
  parent: RecyclerView,
  @JvmField
  val chatFragment: ChatFragment,
  val isFullWidth: Boolean,
  val messageAdapterType: Int,
  @JvmField
  val fragmentManager: z_2
) : ChatMessageViewHolder(
    layoutInflater.inflate(
        R.layout.item_chat_web_page,
        parent,
        false
    )
) {

  /** The holder's item view (RecyclerView.ViewHolder.itemView), under the name this file uses. */
  private val a_5: View
    get() = itemView

  init {
    // isFullWidth is the factory's isCarouselLayoutParams, which is true when this holder is a
    // carousel page.
    if (isFullWidth) {
      adjustForFullWidth(a_5.webPageContent)
    } else {
      setupLayout(
          messageAdapterType,
          a_5.webPageContent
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
    val contentView = a_5.webPageContent
    val bodyView = a_5.webPageBody
    bindMessageText(contentView, bodyView, messageContent.chatMessage)
    val chatMessage = messageContent.chatMessage
    // The spacer is hidden only when title, body, button text and link url are all blank; if
    // any one has text, it is shown.
    if (chatMessage.title.isNullOrBlank()
        && chatMessage.body.isNullOrBlank()
        && chatMessage.buttonText.isNullOrBlank()
        && chatMessage.url.isNullOrBlank()
    ) {
      a_5.webPageImageSpacer.hide()
    } else {
      a_5.webPageImageSpacer.show()
    }
    a_5.webPageTitle.handleBind(chatMessage.title)
    a_5.webPageBody.handleBind(chatMessage.body)
    a_5.webPageButton.handleBind(chatMessage.buttonText)
    val roundedCornersDrawableResId: Int
    // Corner mode handed to the image loader: 1 when there is no text below the image, 6 otherwise
    val roundedCornerRadenDimens: Int
    // Unlike the spacer check, this test uses isNullOrEmpty and ignores url. A title of only
    // spaces therefore counts as text and selects the top-rounded background with mode 6.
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
    a_5.webPageImage.setBackgroundResource(roundedCornersDrawableResId)

    // This is true only for adapter type 1 and is handed to bindImage.
    val isFirstOfType =
      messageAdapterType == 1
    bindImage(
        a_5.webPageImage,
        a_5.webPageContent,
        chatMessage,
        isFirstOfType,
        isFullWidth
    )
    ImageLoader.load(a_5.context,
        a_5.webPageImage,
        messageContent.imageMeta,
        roundedCornerRadenDimens,
        imageCornerRadius
    )
    val isReadMoreVisible = !chatMessage.url.isNullOrBlank()
    // A url overrides the button text bound above with the read-more string. It also caps the body
    // at 3 lines and the title at 2, each ending in an ellipsis.
    if (isReadMoreVisible) {
      a_5.webPageButton.handleBind(a_5.resources.getString(R.string.web_button_read_more))
      a_5.setOnClickListener(
          ChatClickListener(
              chatMessage,
              3,
              this
          )
      )
      a_5.webPageBody.maxLines = 3
      a_5.webPageBody.ellipsize = TextUtils.TruncateAt.END
      a_5.webPageTitle.maxLines = 2
      a_5.webPageTitle.ellipsize = TextUtils.TruncateAt.END
    } else {
      // The click listener is replaced on every bind, so a recycled view never keeps the previous
      // message's handler.
      a_5.setOnClickListener(
          DispatchingClickListener(
              this,
              4,
              chatMessage
          )
      )
      // Line limits reset to unlimited, because a recycled view may still carry the caps set for a
      // url message.
      a_5.webPageBody.maxLines = Integer.MAX_VALUE
      a_5.webPageTitle.maxLines = Integer.MAX_VALUE
    }
    // Full-width carousel pages skip bindContentLayout, so only type 1 rows shown in the main list
    // call it.
    if (messageAdapterType == 1 && !isFullWidth) {
      bindContentLayout(
          a_5,
          a_5.webPageContent,
          messageContent
      )
    }
    // The message frame is applied last, after content and layout are set.
    contentView.bindMessageFrame(messageAdapterType, isSpeechBubble)
  }
}
