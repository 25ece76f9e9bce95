/*
 * Wraps the order and payment calls of CloserApiClient, reporting results only through a success
 * callback and a failure callback. Each method maps its arguments into a request DTO and sends it
 * through the client. Calls whose responses carry data check that data in the success lambda and
 * turn a missing or unexpected value into a PaymentFailure. This means a successful client call
 * can still end in failureCallback. The client comes from the injection done in the initializer.
 */
package com.garnoro.close.api.facade

import androidx.activity.h_2
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequestDto
import com.garnoro.close.api.request.ClearOpenOrderRequestDto
import com.garnoro.close.api.request.PayOrderOfflineRequestDto
import com.garnoro.close.api.request.StartPaymentSessionRequestDto
import com.garnoro.close.model.transfer.ShopProductForOrder
import com.garnoro.close.model.transfer.StartPaymentSession
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure
import failure.PaymentFailure
import javax.inject.Inject
import app.util.AppLog

class PaymentApiFacade : BaseApiFacade() {

    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        // Fills closerApiClient at construction; the field is lateinit, so no method may run
        // before this call.
        CloseApplication.graph.inject(this)
    }

    fun addShopProductToOpenOrder(
        shopProductForOrder: ShopProductForOrder,
        successCallback: () -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val request = AddShopProductToOpenOrderRequestDto(
            chatMessageUuid = shopProductForOrder.chatMessageUuid,
            shopProductUuid = shopProductForOrder.shopProductUuid,
            quantity = shopProductForOrder.quantity
        )
        // Whatever the client returns is dropped, and the caller only learns that the call
        // succeeded.
        closerApiClient.addShopProductToOpenOrder(
            dto = request,
            successCallback = {
                successCallback()
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }

    fun clearOpenOrder(
        chatId: Long,
        successCallback: () -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        // The chat id is the only value sent to identify which open order is cleared.
        val request = ClearOpenOrderRequestDto(
            chatId = chatId
        )
        closerApiClient.clearOpenOrder(
            dto = request,
            successCallback = {
                successCallback()
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }

    /**
     * Success requires payOrderOfflineStatus to equal exactly "OK", with matching case. Any other
     * value, such as "ok" or "FAILED", is logged as an exception and becomes PaymentFailure(9). A
     * null status also becomes PaymentFailure(9), so the failure value alone does not tell the
     * caller which case occurred.
     */
    fun payOrderOffline(
        orderId: Long,
        successCallback: () -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val request = PayOrderOfflineRequestDto(
            chatId = orderId
        )
        closerApiClient.payOrderOffline(
            dto = request,
            successCallback = { response ->
                response.payOrderOfflineStatus?.let {
                    if (it == "OK") successCallback()
                    else {
                        // The unexpected status text is put into the exception message so the
                        // logged entry shows what the server sent.
                        AppLog.logException(
                            LogForCrashlyticsException(
                                "payOrderOffline with payOrderOfflineStatus not OK responseDto.payOrderOfflineStatus:$it",
                                null
                            )
                        )
                        failureCallback(PaymentFailure(9))
                    }
                } ?: run {
                    h_2.w("Success payOrderOffline with empty payOrderOfflineStatus", null)
                    failureCallback(PaymentFailure(9))
                }
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }

    /**
     * On success the caller receives the response's data string unchanged. If data is null, the
     * call is reported as PaymentFailure(2) even though the client succeeded.
     */
    fun startPaymentSession(
        startPaymentSession: StartPaymentSession,
        successCallback: (String) -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val request = StartPaymentSessionRequestDto(
            chatId = startPaymentSession.chatId,
            token = startPaymentSession.token,
            returnUrl = startPaymentSession.returnUrl,
            locale = startPaymentSession.locale
        )
        // Client-side failures go through baseFailureCallback, but the null-data case calls
        // failureCallback directly.
        closerApiClient.startPaymentSession(
            dto = request,
            successCallback = { response ->
                response.data?.let {
                    successCallback(it)
                } ?: run {
                    h_2.w("Success startPaymentSession with empty shopProductDto", null)
                    failureCallback(PaymentFailure(2))
                }
            },
            failureCallback = failureCallback.baseFailureCallback()
        )
    }
    
    companion object {
        private const val TAG = "PaymentApiFacade"
    }
}
