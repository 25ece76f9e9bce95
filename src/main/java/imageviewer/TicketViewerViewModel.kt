/*
 * Holds the ticket viewer's state: repositories built from the application's dependency graph in
 * init, plus the chat id, message UUID and merged LiveData that TicketViewerFragment sets once and
 * reuses across configuration changes.
 */
package imageviewer

import android.app.Application

import androidx.lifecycle.LiveData as w_2
import base.BaseViewModel
import app.chat.GetUsersInChatUseCase
import app.di.AppComponentImpl
import app.purchase.PurchaseRepository
import com.garnoro.close.CloseApplication

class TicketViewerViewModel(app: Application) : BaseViewModel(app) {

    lateinit var getPurchasedItemsUseCase: PurchaseRepository
    lateinit var getUsersInChatUseCase: GetUsersInChatUseCase
    /**
     * Null until the fragment first builds it; a non-null value tells the fragment the chain
     * already exists.
     */
    var messagesLiveData: w_2<List<Any>?>? = null
    var chatId: Long? = null
    var chatMessageUuid: String? = null


    init {
        // The cast throws ClassCastException if the graph is any other implementation.
        val appComponent = CloseApplication.graph as AppComponentImpl


        getPurchasedItemsUseCase = PurchaseRepository(
            appComponent.createPurchasedItemsRepository()
        )

        getUsersInChatUseCase = GetUsersInChatUseCase(
            appComponent.createUserRepository(),
            appComponent.coreService.get(),
            appComponent.createMainRepository(),
            appComponent.smartAccessRepository.get(),
            appComponent.createChatRepository()
        )
    }
}
