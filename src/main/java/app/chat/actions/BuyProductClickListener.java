/*
 * Handles a confirm-dialog click that starts buying a shop product shown in a chat message. It
 * reads the current message content from the binder's view model and logs the product with its
 * buffered quantity. It then sets a status on the view model's payment result holder and asks the
 * payment facade to clear the chat's open order. The request it passes carries the new order, plus
 * an observer and a callback bound to that same result holder.
 */
package app.chat.actions;

import android.content.DialogInterface;

import androidx.lifecycle.w_2;

import com.garnoro.close.model.transfer.ShopProductForOrder;

import app.chat.message.ChatViewModel;
import app.chat.ui.ChatMessageContent;
import app.chat.ui.ShopStatus;
import app.model.ChatMessage;
import app.model.ShopProduct;
import app.model.full.ShopProductFull;
import app.sync.ClearOpenOrderRequest2;
import app.sync.PaymentService;
import app.util.AppLog;

import usecase.BuyProductUseCase;
import usecase.OrderCallback;
import usecase.OrderResultObserver;

import runtime.Intrinsics;

public final class BuyProductClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the view model; the product actually ordered is read from that view model's
     * content, not from the shopProduct field.
     */
    public final ShopMessageBinder fragment;
    public final ShopProduct shopProduct;

    public BuyProductClickListener(ShopMessageBinder fragment, int index, ShopProduct shopProduct) {
        this.fragment = fragment;
        this.shopProduct = shopProduct;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChatMessage chatMessage;
        ShopProductFull shopProductFull;
        ShopMessageBinder binder = this.fragment;
        ShopProduct shopProduct = this.shopProduct;
        Intrinsics.f("this$0", binder);
        Intrinsics.f("$shopProduct", shopProduct);
        ChatViewModel viewModel = binder.viewModel;
        ChatMessageContent content = viewModel.messageData.d();
        if (content != null) {
            shopProductFull = content.shopProductFull;
        }
        else {
            shopProductFull = null;
        }
        if (content != null) {
            chatMessage = content.chatMessage;
        }
        else {
            chatMessage = null;
        }
        // Only proceeds when the current content has both a full product and a chat message; if
        // either is missing, or no content is set, the click does nothing.
        if (shopProductFull != null) {
            if (chatMessage != null) {
                BuyProductUseCase buyProductUseCase = viewModel.buyProductUseCase;
                if (buyProductUseCase == null) {
                    Intrinsics.l("buyProductUseCase");
                    throw null;
                }
                w_2<ShopStatus> resultLiveData = viewModel.paymentResult;
                ShopProduct shopProduct2 = shopProductFull.getShopProduct();
                // Quantity comes from the view model's message buffer for that product, so the
                // order uses whatever amount is buffered at click time.
                int intValue = viewModel.messageBuffer.quantityOf(shopProductFull.getShopProduct());
                Intrinsics.f("resultLiveData", resultLiveData);
                int defaultLevel = AppLog.DEFAULT_LEVEL;
                AppLog.log("buyProductOffline shopProduct:" + shopProduct2 + " - quantity:" + intValue);
                // The status with code 3 is set before the clear-open-order request is issued.
                resultLiveData.i(new ShopStatus(3, null));
                // For example, a product buffered with quantity 2 in a message of chat 7 becomes
                // an order for chat 7, that message's uuid, the product's uuid and quantity 2.
                ShopProductForOrder shopOrderForProduct = new ShopProductForOrder(
                        chatMessage.chatId, chatMessage.uuid, shopProduct2.uuid, intValue);
                PaymentService paymentApi = buyProductUseCase.paymentService;
                OrderResultObserver orderResultObserver = new OrderResultObserver(resultLiveData);
                OrderCallback orderCallback = new OrderCallback(buyProductUseCase, resultLiveData);
                paymentApi.getClass();

                ClearOpenOrderRequest2 individual = new ClearOpenOrderRequest2(
                        shopOrderForProduct, paymentApi, orderResultObserver, orderCallback);

                long chatId = shopOrderForProduct.getChatId();
                AppLog.log("clearOpenOrder - chatId:" + chatId);
                paymentApi.paymentApiFacade.clearOpenOrder(chatId, individual, orderCallback);

            }
        }
    }
}
