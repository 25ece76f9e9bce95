/*
 * Binds a shop-product message into the shared detail view and runs its purchase. bind fills the
 * image and text, hides the other types' bars, wires the buy button and observes paymentResult.
 * onBuyClick picks a flow from the product's first payment option and posts a status to that same
 * LiveData. When the observer sees status 2, it opens the offline confirmation dialog, whose
 * buttons either buy offline through the view model or track a failed buy.
 */
package app.chat.actions

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.core.text.HtmlCompat
import app.chat.ui.ChatMessageContent
import app.chat.ui.ShopStatus as PaymentResult
import app.chat.message.ChatMessageDialog
import app.chat.message.ChatViewModel
import app.chat.message.ClickListener
import com.google.android.material.textview.MaterialTextView
import com.garnoro.close.R
import com.garnoro.close.model.transfer.ShopProductForOrder
import com.garnoro.close.ui.chat.detail.view.ShopProductActionBar
import com.garnoro.close.ui.chat.detail.view.SurveyActionView
import com.garnoro.close.ui.chat.detail.view.WebPageActionBar
import com.garnoro.close.utils.LogForCrashlyticsException
import app.sync.AnalyticsProvider
import app.sync.OrderProductAction as CreateOrderCallback
import failure.PaymentFailure as PaymentError
import app.model.ChatMessage
import app.model.ShopProduct
import app.triggers.PaymentMethod
import androidx.preference.PreferenceManager
import storage.ProductQuantityStorage
import app.viewmodel.OrderCallback as BuyProductCallback
import app.util.AppLog
import app.util.PriceFormatter
import app.util.hide as setGone
import app.util.setGoneIfNullOrBlank
import app.util.show as setVisible
import java.lang.ref.WeakReference

class ShopMessageBinder(
    private val activity: Activity,
    private val productQuantityStorage: ProductQuantityStorage,
    private val chatTracker: AnalyticsProvider,
    lifecycleOwner: ChatMessageDialog,
    private val viewModel: ChatViewModel,
) : ChatMessageBinder, ClickListener {

    private val lifecycleOwner: LifecycleOwner = lifecycleOwner
    private var offlinePaymentLabel = ""
    /**
     * Set on every bind and read by onAction; until bind first runs it stays null and quantity
     * changes go untracked.
     */
    private var currentMessageContent: ChatMessageContent? = null

    override fun onAction(shopProduct: ShopProduct, amount: Int) {
        val chatMessageContent = currentMessageContent ?: return
        chatTracker.trackShopProductValueChange(chatMessageContent.chatMessage, shopProduct, amount)
    }

    /**
     * All message types share this detail view, so bind sets each section's visibility itself
     * instead of relying on what an earlier bind left.
     */
    override fun bind(view: View, chatMessageContent: ChatMessageContent) {
        currentMessageContent = chatMessageContent
        bindDetailImage(view, chatMessageContent.chatMessage)
        view.findViewById<MaterialTextView>(R.id.chatMessageDetailTitle)
            .setGoneIfNullOrBlank(chatMessageContent.shopProductFull?.shopProduct?.name)
        // Example: a blank body with product description "Tea" shows "Tea\n". A non-blank body is
        // rendered as legacy-mode HTML and the description is ignored. If both are missing, null
        // is passed on.
        val description = chatMessageContent.chatMessage.body
        view.findViewById<MaterialTextView>(R.id.chatMessageDetailDescription)
            .setGoneIfNullOrBlank(
                if (description != null && description.isNotBlank()) HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                else chatMessageContent.shopProductFull?.shopProduct?.description?.let { "$it\n" }
            )
        view.findViewById<SurveyActionView>(R.id.chatMessageDetailSurveyActionView).setGone()
        view.findViewById<WebPageActionBar>(R.id.chatMessageDetailWebPageActionBar).setGone()
        val shopProductFull = chatMessageContent.shopProductFull
        // Without a loaded product the shop bar keeps whatever visibility it had, and no buy or
        // payment wiring happens.
        if (shopProductFull != null) {
            view.findViewById<ShopProductActionBar>(R.id.chatMessageDetailShopProductActionBar)
                .setVisible()
            view.findViewById<ShopProductActionBar>(R.id.chatMessageDetailShopProductActionBar)
                .visibility =
                View.VISIBLE
            view.findViewById<ShopProductActionBar>(R.id.chatMessageDetailShopProductActionBar)
                .setOnBuyClickListener { _, _ ->
                    onBuyClick()
                }
            view.findViewById<ShopProductActionBar>(R.id.chatMessageDetailShopProductActionBar)
                .bindPrice(
                    shopProductFull.shopProduct,
                    productQuantityStorage,
                )
            // Registered on each bind with the dialog as owner. A tap that takes branch 1 in
            // onBuyClick comes back here as status 2 and opens the confirmation with the quantity
            // from productQuantityStorage.
            viewModel.paymentResult.observe(lifecycleOwner) { paymentResult ->
                val shopProduct = chatMessageContent.shopProductFull?.shopProduct
                if (paymentResult?.shopStatusType == 2 && shopProduct != null) {
                    showOfflinePurchaseConfirm(
                        chatMessageContent.chatMessage,
                        shopProduct,
                        productQuantityStorage.getQuantity(shopProduct),
                    )
                }
            }
        }
        // The reference is weak, so the storage's list does not keep this binder reachable once
        // nothing else does.
        productQuantityStorage.bars.add(WeakReference(this))
        viewModel.uiState.observe(lifecycleOwner) { offlinePaymentLabel = "" }
    }

    /**
     * Reads the view model's current messageData, not the content passed to bind, and does nothing
     * unless both the product and the message are present.
     */
    private fun onBuyClick() {
        val detailData = viewModel.messageData.value
        val shopProductFull = detailData?.shopProductFull
        val messageObject = detailData?.chatMessage
        if (shopProductFull != null && messageObject != null) {
            val buyProductUseCase = viewModel.buyProductUseCase
            val resultLiveData = viewModel.paymentResult
            val tracker = viewModel.analyticsTracker
            val shopProduct = shopProductFull.shopProduct
            val quantity = viewModel.messageBuffer.getQuantity(shopProductFull.shopProduct)
            // The first payment method of the product decides the flow; unknown names count as unsupported
            val paymentMethod = shopProduct.paymentOptions
                .map { methodName ->
                    PaymentMethod.values().firstOrNull { it.name == methodName } ?: PaymentMethod.UNSUPPORTED
                }
                .firstOrNull() ?: PaymentMethod.UNSUPPORTED
            // An empty paymentOptions list also ends up as UNSUPPORTED through the outer
            // firstOrNull. An ordinal outside 0 to 2 posts no status but still reaches the
            // tracking and storage below.
            when (paymentMethod.ordinal) {
                0 -> {
                    // postValue delivers on the main thread later, so observers see status 3 only
                    // after this method has returned.
                    resultLiveData.postValue(PaymentResult(3, null))
                    AppLog.log("buyProductViaAdyen shopProduct:$shopProduct - quantity:$quantity")
                    val orderProductData = ShopProductForOrder(
                        messageObject.chatId,
                        messageObject.uuid,
                        shopProduct.uuid,
                        quantity.toLong(),
                    )
                    val orderRepository = buyProductUseCase.config
                    val callback = BuyProductCallback(buyProductUseCase, resultLiveData)
                    val createOrderCallback =
                        CreateOrderCallback(activity, orderProductData, orderRepository, callback)
                    val chatId = orderProductData.chatId
                    AppLog.log("clearOpenOrder - chatId:$chatId")
                    // Both callbacks go to clearOpenOrder for this chat. BuyProductCallback holds
                    // the same paymentResult LiveData that bind observes.
                    orderRepository.paymentApiFacade.clearOpenOrder(chatId, createOrderCallback, callback)
                }

                // Posts status 2 with no failure; the observer registered in bind turns it into
                // the offline confirmation dialog.
                1 -> resultLiveData.postValue(PaymentResult(2, null))

                2 -> {
                    AppLog.log("buyProductUnsupported shopProduct:$shopProduct - quantity:$quantity")
                    AppLog.logException(
                        LogForCrashlyticsException(
                            "Add product with an payment method that is unsupported for shopProduct:$shopProduct",
                            null
                        )
                    )
                    // Logs a non-fatal exception and posts status 5 with failure code 8; no order
                    // is started.
                    resultLiveData.postValue(PaymentResult(5, PaymentError(8)))
                }
            }
            // Runs after whichever branch was taken, so a buy start is tracked even for an
            // unsupported method.
            tracker.trackShopProductBuyStart(messageObject, shopProduct, quantity)
            // Store the purchase for showing the success confirmation
            PreferenceManager.getDefaultSharedPreferences(activity).edit().apply {
                putString(
                    "com.garnoro.close.SHOP_BUY_LAST_CHAT_MESSAGE_UUID",
                    messageObject.uuid
                )
                putString(
                    "com.garnoro.close.SHOP_BUY_LAST_SHOP_PRODUCT_UUID",
                    shopProduct.uuid
                )
                putInt(
                    "com.garnoro.close.SHOP_BUY_LAST_QUANTITY", quantity
                )
                // The write is asynchronous, and each purchase overwrites the same three keys, so
                // only the latest is kept.
                apply()
            }
        }
    }

    /**
     * Ask the user to confirm the offline payment
     */
    fun showOfflinePurchaseConfirm(
        chatMessage: ChatMessage,
        shopProduct: ShopProduct,
        quantity: Int,
    ) {
        // Example: a blank name, description "Tea" and quantity 2 give "2 x Tea"; if both are
        // blank, the placeholder string is used.
        val productName = when {
            !shopProduct.name.isNullOrBlank() -> shopProduct.name
            !shopProduct.description.isNullOrBlank() -> shopProduct.description
            else -> activity.getString(R.string.product_name_placeholder)
        }
        val quantityAndName = "$quantity x $productName"
        // If formatTotal returns null, a price of 0 in the product's currency is shown instead.
        val total = shopProduct.formatTotal(quantity) ?: PriceFormatter
            .formatPrice(
                0,
                shopProduct.currency
            )
        val builder = AlertDialog.Builder(activity).apply {
            setTitle(activity.getString(R.string.offline_purchase_confirm_dialog_title))
            setMessage(
                activity.getString(
                    R.string.offline_purchase_confirm_dialog_text,
                    quantityAndName,
                    offlinePaymentLabel,
                    total
                )
            )
            // Only this button starts the offline buy, with the same quantity that is shown in the
            // text.
            setPositiveButton(activity.getString(R.string.offline_purchase_confirm_dialog_confirm)) { _, _ ->
                viewModel.buyProductOffline(shopProduct, quantity)
            }
            setNegativeButton(activity.getString(R.string.offline_purchase_confirm_dialog_cancel)) { _, _ ->
                chatTracker.trackShopProductBuyFailed(chatMessage, shopProduct, quantity)
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
