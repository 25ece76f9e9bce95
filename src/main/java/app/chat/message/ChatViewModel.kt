/*
 * A view model that holds the chat message sheet's state as MediatorLiveData streams and builds
 * its services from the application graph in init. loadChatMessage adds the content source, and
 * ChatMessageObserver fills messageData and chat. Chat is switch-mapped to its show, which sets
 * analyticsInfo and moves uiState from LOADING to SHOW. Adyen activity results and offline
 * purchases both end as a ShopStatus in paymentResult. analyticsTracker reads analyticsInfo and
 * chat lazily.
 */
package app.chat.message

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.analytics.Tracker as AnalyticsContext
import app.chat.ui.ChatMessageContent
import app.chat.ui.ShopStatus
import storage.ProductQuantityStorage
import app.di.AppComponentImpl
import failure.PaymentFailure
import app.model.Show as AnalyticsInfo
import app.model.Chat
import app.model.SurveyQuestionOption
import app.sync.PaymentService
import app.sync.AnalyticsProvider
import app.sync.AppUserService
import app.wiring.CallbackAdapter
import app.sync.ChatSyncManager as ChatMessageSyncService
import app.sync.ShopProductRepository
import app.sync.ShowService
import app.sync.SurveyRepository
import app.sync.TemplateEngine as TemplateService
import app.chat.content.ChatContentLoader as ChatMessageService
import app.util.AppLog
import app.util.CryptoUtil
import app.util.ShowUtils
import app.chat.actions.ViewState
import app.model.ChatMessage
import app.model.ShopProduct
import app.sync.ClearOpenOrderRequest2
import app.viewmodel.ActionEventHandler
import app.viewmodel.BuyProductUseCase
import app.viewmodel.OrderResultObserver
import com.garnoro.close.model.transfer.ShopProductForOrder
import com.adyen.checkout.core.PaymentMethodHandler
import com.adyen.checkout.core.model.PaymentResultCode
import com.garnoro.close.CloseApplication

class ChatViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * Null until the first show arrives for the chat; it is read by the analyticsTracker lambda.
   */
  var analyticsInfo: AnalyticsInfo? = null

  /**
   * Filled by ChatMessageObserver; it is the switchMap source for uiState.
   */
  var chat = MediatorLiveData<Chat>()

  /**
   * Handed to ChatMessageDependencies by the dialog.
   */
  val messageBuffer = ProductQuantityStorage()

  val messageData = MediatorLiveData<ChatMessageContent>()

  /**
   * Set by the Adyen handlers and by the offline order's observers; the dialog forwards each value
   * to the controller.
   */
  val paymentResult = MediatorLiveData<ShopStatus>()

  val navigationEvent = MediatorLiveData<SurveyQuestionOption>()

  val isLoading = MediatorLiveData<Boolean>()

  /**
   * These lateinit services are all assigned in init, so they are ready once the constructor
   * returns.
   */
  lateinit var getChatMessageContentUseCase: ChatMessageService
  lateinit var chatService: ChatMessageSyncService
  lateinit var appUserService: AppUserService
  lateinit var dataSource: CallbackAdapter
  lateinit var showService: ShowService

  lateinit var paymentService: PaymentService

  lateinit var buyProductUseCase: BuyProductUseCase

  /** The dialog's state for the binders: LOADING until the message's show is loaded, then SHOW. */
  val uiState = MediatorLiveData<ViewState>()

  /**
   * The offline payment of the loaded message's product: the chat's open order is cleared, the
   * product added and the order paid offline (ClearOpenOrderRequest2); paymentResult gets 4 on
   * success, 5 with the payment failure otherwise.
   */
  fun buyProductOffline(shopProduct: ShopProduct, quantity: Int) {
    // Before any message has loaded, nothing is ordered.
    val chatMessage = messageData.value?.chatMessage ?: return
    val order = ShopProductForOrder(chatMessage.chatId, chatMessage.uuid, shopProduct.uuid, quantity.toLong())
    // One handler serves as the error path for both clearing the open order and the request that
    // follows it.
    val onError = ActionEventHandler(buyProductUseCase, paymentResult)
    paymentService.paymentApiFacade.clearOpenOrder(order.chatId,
        ClearOpenOrderRequest2(order, paymentService, OrderResultObserver(paymentResult), onError), onError)
  }

  /**
   * Opens the message's link (ShowUtils.openUrl) from the tapped view's context, so the page
   * opens from the screen; a message without one opens nothing.
   */
  fun openWebPage(chatMessage: ChatMessage, context: Context) {
    chatMessage.url?.let { ShowUtils.openUrl(context, it) }
  }

  val analyticsTracker: AnalyticsProvider

  /**
   * Uuid of the message whose source is already attached, or null before the first load.
   */
  private var loadedChatMessageUuid: String? = null

  fun loadChatMessage(chatMessageUuid: String) {
    // A call for the message already loaded adds nothing; another message adds another source to
    // messageData; calling it twice for the same LiveData throws
    // from MediatorLiveData.addSource.
    if (chatMessageUuid == loadedChatMessageUuid) return
    loadedChatMessageUuid = chatMessageUuid
    messageData.addSource(getChatMessageContentUseCase(chatMessageUuid), ChatMessageObserver(this))
  }

  fun handlePaymentOk(data: Intent?) {
    // A null result falls through to the final branch and gives status 5 with no failure.
    val result = PaymentMethodHandler.Util.getPaymentResult(data)

    AppLog.log("handlePaymentOk paymentResult:" + result)

    // status 4 marks success, 5 failure
    result?.let {
      // For example, AUTHORIZED gives ShopStatus(4, null), while REFUSED gives ShopStatus(5,
      // PaymentFailure(6)).
      when (it.resultCode) {
        PaymentResultCode.RECEIVED, PaymentResultCode.AUTHORIZED -> {
          paymentResult.value = ShopStatus(4, null)
        }
        PaymentResultCode.PENDING -> {
          paymentResult.value = ShopStatus(5, PaymentFailure(7))
        }
        PaymentResultCode.REFUSED -> {
          paymentResult.value = ShopStatus(5, PaymentFailure(6))
        }
        PaymentResultCode.CANCELLED -> {
          paymentResult.value = ShopStatus(5, PaymentFailure(4))
        }
        else -> {
          paymentResult.value = ShopStatus(5, null)
        }
      }
    } ?: let {
      paymentResult.value = ShopStatus(5, null)
    }
  }

  fun handlePaymentCancelled(data: Intent?) {
    // Both branches log the same text and differ only in whether an exception is attached.
    PaymentMethodHandler.Util.getCheckoutException(data)?.let { e ->
      AppLog.logError("Payment Adyen failed - handlePaymentCancelled", e)
    } ?: let {
      AppLog.logError("Payment Adyen failed - handlePaymentCancelled", null)
    }

    // The status is the same whether or not an exception was found, and it matches the CANCELLED
    // case in handlePaymentOk.
    paymentResult.value = ShopStatus(5, PaymentFailure(4))
  }

  fun handlePaymentException(data: Intent?) {
    PaymentMethodHandler.Util.getCheckoutException(data)?.let { e ->
      AppLog.logError("Payment Adyen failed - handlePaymentException", e)
    } ?: let {
      AppLog.logError("Payment Adyen failed - handlePaymentException", null)
    }

    paymentResult.value = ShopStatus(5, PaymentFailure(5))
  }

  init {
    // The graph must be an AppComponentImpl, or the cast throws while the view model is being
    // constructed.
    val graph = CloseApplication.graph as AppComponentImpl

    // Each view model builds its own repositories around the shared DAOs and APIs.
    getChatMessageContentUseCase = ChatMessageService(
        graph.chatMessageRepositoryProvider.get(),
        ShopProductRepository(
            graph.purchasedItemDao.get(),
            graph.shopProductApi.get(),
            graph.imageService()
        ),
        SurveyRepository(
            graph.surveyDao.get(),
            graph.surveyApi.get()
        )
    )

    chatService = graph.chatSyncManager()

    appUserService = graph.coreService.get()

    showService = graph.showService()
    // The chat's show (CallbackAdapter kind 15) is the analytics info; the binders observe uiState,
    // which follows it while they do.
    dataSource = CallbackAdapter(this, 15)
    // Set before the source is attached, so observers see LOADING until the first show arrives.
    uiState.value = ViewState.LOADING
    // switchMap drops the previous chat's show source, so only the latest chat's show reaches
    // uiState. No emission sets LOADING again.
    uiState.addSource(Transformations.switchMap(chat) { dataSource.apply(it) as LiveData<AnalyticsInfo?> }) { show ->
      analyticsInfo = show
      uiState.value = ViewState.SHOW
    }

    paymentService = PaymentService(graph.paymentApi.get())
    buyProductUseCase = BuyProductUseCase(paymentService)

    // the instance is not kept
    TemplateService(
        graph.applicationProvider.get(),
        graph.chatService(),
        graph.chatStorageDaoProvider.get(), CryptoUtil()
    )

    // The lambda reads analyticsInfo and chat.value when it is called. Both are null at
    // construction, so the tracker sees later values instead.
    analyticsTracker = AnalyticsProvider(
        AnalyticsContext(application),
        appUserService.appUser,
        { Pair(analyticsInfo, chat.value) })
  }
}
