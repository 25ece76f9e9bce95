/*
 * Handles a dialog click by passing a chat message, its shop product and a position to the
 * binder's chat tracker as a confirmed product.
 */
package app.chat.actions;

import android.content.DialogInterface;

import app.model.ChatMessage;
import app.model.ShopProduct;

import runtime.Intrinsics;

public final class ResendMessageClickListener implements DialogInterface.OnClickListener {
    public final ShopMessageBinder fragment;
    public final ChatMessage chatMessage;
    public final ShopProduct shopProduct;
    /**
     * Position is forwarded unchanged; the listener neither checks its range nor uses which dialog
     * button was pressed.
     */
    public final int position;

    public ResendMessageClickListener(ShopMessageBinder fragment, ChatMessage chatMessage, ShopProduct shopProduct, int position) {
        this.fragment = fragment;
        this.chatMessage = chatMessage;
        this.shopProduct = shopProduct;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShopMessageBinder binder = this.fragment;
        ChatMessage chatMessage = this.chatMessage;
        ShopProduct shopProduct = this.shopProduct;
        int position = this.position;
        Intrinsics.f("this$0", binder);
        Intrinsics.f("$chatMessage", chatMessage);
        Intrinsics.f("$shopProduct", shopProduct);
        binder.chatTracker.onShopProductConfirmed(chatMessage, shopProduct, position);
    }
}
