/*
 * Binds a survey message into the shared detail view. It hides the image, shop and web-page bars,
 * fills the title and HTML body, and shows the survey view. When the content carries extraData,
 * the survey view is set up from it, option choices go to navigationEvent and submit sets
 * isLoading. An observer on uiState, tied to the dialog's lifecycle, switches the survey view
 * between its loading and submit states.
 */
package app.chat.actions

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.core.text.HtmlCompat
import app.chat.ui.ChatMessageContent
import app.chat.message.ChatMessageDialog
import app.chat.message.ChatViewModel
import com.google.android.material.textview.MaterialTextView
import com.garnoro.close.R
import com.garnoro.close.ui.chat.detail.view.ShopProductActionBar
import com.garnoro.close.ui.chat.detail.view.SurveyActionView
import com.garnoro.close.ui.chat.detail.view.WebPageActionBar
import app.sync.AnalyticsProvider
import app.util.hide as setGone
import app.util.setGoneIfNullOrBlank
import app.util.show as setVisible

class SurveyMessageBinder(
    context: Activity,
    chatTracker: AnalyticsProvider,
    lifecycleOwner: ChatMessageDialog,
    private val viewModel: ChatViewModel,
) : ChatMessageBinder {

    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    override fun bind(view: View, chatMessageContent: ChatMessageContent) {
        val chatMessage = chatMessageContent.chatMessage
        view.findViewById<ImageView>(R.id.chatMessageDetailImage).setGone()
        view.findViewById<MaterialTextView>(R.id.chatMessageDetailTitle)
            .setGoneIfNullOrBlank(chatMessage.title)
        view.findViewById<MaterialTextView>(R.id.chatMessageDetailDescription)
            .setGoneIfNullOrBlank(chatMessage.body?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })
        view.findViewById<ShopProductActionBar>(R.id.chatMessageDetailShopProductActionBar)
            .setGone()
        view.findViewById<WebPageActionBar>(R.id.chatMessageDetailWebPageActionBar)
            .setGone()
        view.findViewById<SurveyActionView>(R.id.chatMessageDetailSurveyActionView).setVisible()
        // Without extraData the survey view is still shown, but it is never set up and gets no
        // listeners.
        chatMessageContent.extraData?.let { mobileExtraData ->
            val surveyView = view.findViewById<SurveyActionView>(R.id.chatMessageDetailSurveyActionView)
            surveyView.setupSurvey(mobileExtraData)
            // Assigning value applies the choice at once and, as with any LiveData setValue, must
            // happen on the main thread.
            surveyView.setOnSurveyQuestionOptionSelectListener { surveyOption ->
                viewModel.navigationEvent.value = surveyOption
            }
            surveyView.setOnSubmitSurveyClickListener {
                viewModel.isLoading.value = true
            }
        }
        // The survey view is looked up again inside the observer; states other than LOADING and
        // SHOW leave it as it is.
        viewModel.uiState.observe(lifecycleOwner) { viewState ->
            val surveyView = view.findViewById<SurveyActionView>(R.id.chatMessageDetailSurveyActionView)
            when (viewState) {
                ViewState.LOADING -> {
                    surveyView.setupLoading()
                }
                ViewState.SHOW -> {
                    surveyView.setupSubmit()
                }
                else -> {}
            }
        }
    }

}
