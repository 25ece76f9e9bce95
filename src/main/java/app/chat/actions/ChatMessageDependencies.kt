package app.chat.actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.chat.message.ChatMessageDialog
import app.chat.message.ChatViewModel
import app.sync.ChatAnalyticsTracker as AnalyticsProvider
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
}
