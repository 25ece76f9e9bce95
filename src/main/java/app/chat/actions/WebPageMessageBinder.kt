/*
 * Binds a web-page message into the shared detail view. It loads the message image, fills the
 * title and HTML body, hides the survey and shop bars, and shows the web-page bar labelled with
 * the message's button text. A tap on that bar's button asks the view model to open the page for
 * the bound message.
 */
package app.chat.actions

import android.view.View
import androidx.core.text.HtmlCompat
import app.chat.ui.ChatMessageContent
import app.chat.message.ChatMessageDialog
import app.chat.message.ChatViewModel
import com.google.android.material.textview.MaterialTextView
import com.garnoro.close.R
import com.garnoro.close.ui.chat.detail.view.ShopProductActionBar
import com.garnoro.close.ui.chat.detail.view.SurveyActionView
import com.garnoro.close.ui.chat.detail.view.WebPageActionBar
import app.util.hide as setGone
import app.util.setGoneIfNullOrBlank
import app.util.show as setVisible

class WebPageMessageBinder(
    @JvmField val chatMessageDetailFragment: ChatMessageDialog,
    private val viewModel: ChatViewModel,
) : ChatMessageBinder {

    override fun bind(view: View, chatMessageContent: ChatMessageContent) {
        val chatMessage = chatMessageContent.chatMessage
        bindDetailImage(view, chatMessage)
        view.findViewById<MaterialTextView>(R.id.chatMessageDetailTitle)
            .setGoneIfNullOrBlank(chatMessage.title)
        // A null body stays null; a non-null body is rendered as legacy-mode HTML.
        view.findViewById<MaterialTextView>(R.id.chatMessageDetailDescription)
            .setGoneIfNullOrBlank(chatMessage.body?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })
        view.findViewById<SurveyActionView>(R.id.chatMessageDetailSurveyActionView).setGone()
        view.findViewById<ShopProductActionBar>(R.id.chatMessageDetailShopProductActionBar)
            .setGone()
        view.findViewById<WebPageActionBar>(R.id.chatMessageDetailWebPageActionBar)
            .setVisible()
        view.findViewById<WebPageActionBar>(R.id.chatMessageDetailWebPageActionBar)
            .setWebButtonState(chatMessage.buttonText)
        viewModel.uiState.observe(chatMessageDetailFragment) { state ->
            when (state) {
                ViewState.LOADING -> {
                }

                ViewState.TOAST -> {
                }

                ViewState.SHOW -> {
                }

                ViewState.FINISH -> {
                }
            }
        }
        view.findViewById<WebPageActionBar>(R.id.chatMessageDetailWebPageActionBar)
            .setOnButtonClickListener {
                // The message is the one captured by this bind, and the context comes from the
                // clicked view rather than from the dialog.
                viewModel.openWebPage(chatMessage, it.context)
            }
    }

}
