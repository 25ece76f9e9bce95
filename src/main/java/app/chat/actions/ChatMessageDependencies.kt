package app.chat.actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.chat.message.ChatMessageDialog
import app.chat.message.ChatViewModel
import android.view.View
import app.chat.ui.ChatMessageContent
import app.chat.ui.ShopStatus
import app.triggers.ContentType
import app.sync.AnalyticsProvider
import storage.ProductQuantityStorage

/**
 * Holds what the binders need, so they can be built from one object.
 */
class ChatMessageDependencies(
    activity: FragmentActivity,
    val chatTracker: AnalyticsProvider,
    val productQuantityStorage: ProductQuantityStorage,
    val chatMessageDetailFragment: ChatMessageDialog,
    val viewModel: ChatViewModel,
) {
    /**
     * Narrowed to Activity so consumers cannot depend on FragmentActivity APIs.
     */
    val activity: Activity = activity

    private val shopMessageBinder =
        ShopMessageBinder(activity, productQuantityStorage, chatTracker, chatMessageDetailFragment, viewModel)
    private val surveyMessageBinder = SurveyMessageBinder(activity, chatTracker, chatMessageDetailFragment, viewModel)
    private val webPageMessageBinder = WebPageMessageBinder(chatMessageDetailFragment, viewModel)

    /**
     * Fills the dialog's view with the loaded message through the binder of its type and shows it
     * (the view starts hidden); before the view exists nothing is shown.
     */
    fun show(chatMessageContent: ChatMessageContent?) {
        val view = chatMessageDetailFragment.view ?: return
        if (chatMessageContent == null) return
        val binder = when (chatMessageContent.chatMessage.contentType) {
            ContentType.SHOP_PRODUCT -> shopMessageBinder
            ContentType.SURVEY -> surveyMessageBinder
            ContentType.WEB_PAGE -> webPageMessageBinder
            else -> ChatMessageBinder.Fallback
        }
        binder.bind(view, chatMessageContent)
        view.visibility = View.VISIBLE
    }

    /**
     * The payment's progress: 5 (failed) tracks the failed buy with the payment failure's code (4,
     * paid, closes the dialog through CallbackAdapter kind 14).
     */
    fun onPaymentResult(status: ShopStatus?) {
        when (status?.shopStatusType) {
            5 -> {
                val content = viewModel.messageData.value
                val shopProduct = content?.shopProductFull?.shopProduct ?: return
                chatTracker.trackShopProductBuyFailed(content.chatMessage, shopProduct,
                    status.statusData?.paymentFailureType ?: 0)
            }
        }
    }
}
