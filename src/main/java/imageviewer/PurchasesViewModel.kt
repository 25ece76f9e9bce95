/*
 * Holds the state of the purchases viewer. The fragment fills in messageUuid and chatId from its
 * arguments and attaches sources to the two MediatorLiveData fields, while the handlers post
 * results into them. Dependencies are injected in init, so the lateinit services can be used as
 * soon as the object is built. trackPurchase reports an opened purchase in a background coroutine.
 */
package imageviewer

import android.app.Application

import androidx.lifecycle.MediatorLiveData

import com.garnoro.close.CloseApplication
import com.garnoro.close.utils.LogForCrashlyticsException

import base.BaseViewModel
import app.chat.ui.ChatUser
import app.chat.ui.PurchasedItemContent
import app.model.PurchasedItem
import app.model.User
import app.purchase.PurchaseRepository
import app.purchase.PurchaseTracker
import app.sync.AppUserService
import app.sync.UserService
import app.util.AppLog
import failure.Failure

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PurchasesViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This and chatId must both be non-null for trackPurchase to report anything.
     */
    var messageUuid: String? = null
    var chatId: Long? = null
    val purchasedItemsLiveData =  MediatorLiveData<List<PurchasedItemContent>>()
    val usersLiveData =  MediatorLiveData<List<ChatUser>>()
    /**
     * Receives false from shareTicketFailure and true from showShareSuccess.
     */
    var shareResult = MediatorLiveData<Boolean>()

    /**
     * Raw users, replaced by UsersLoadedHandler before it builds the ChatUser list.
     */
    var users = listOf<User>()

    @Inject
    lateinit var getPurchasedItemUseCase: PurchaseRepository

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var appUserService: AppUserService

    @Inject
    lateinit var purchaseTracker: PurchaseTracker

    init {
        // Must run before any @Inject field is read.
        CloseApplication.appComponent.inject(this)
    }

    /**
     * Forwards the failure to failureCallback, logs it, then posts false to shareResult.
     */
    private val shareTicketFailure = { failure: Failure ->
        failureCallback.invoke(failure)
        AppLog.logException(LogForCrashlyticsException("shareTicketFailure: " + failure, null))
        shareResult.postValue(false)
    }

    fun trackPurchase(purchasedItem: PurchasedItem) {
        chatId?.let { chatId ->
            messageUuid?.let { messageUuid ->
                val tracker = purchaseTracker
                // GlobalScope is not tied to this view model, so the report keeps running after
                // the screen is closed.
                GlobalScope.launch(Dispatchers.Default) {
                    tracker.trackPurchaseOpen(messageUuid, chatId, purchasedItem)
                }
            }
        }
    }

    private val showShareSuccess = { shareResult.postValue(true) }
}
