/*
 * Click handler with two branches. For kind 0 it passes a shop product and its stored quantity to
 * an action bar's buy callback; for any other kind it hands a chat item to a callback and then
 * closes a dialog. The three captured objects are untyped and are cast per kind, so callers must
 * supply them in the order and types each branch expects.
 */
package listeners;

import android.view.View;

import app.chat.ui.ChatContent;
import app.model.ShopProduct;

import com.garnoro.close.ui.chat.detail.view.ShopProductActionBar;

import androidx.appcompat.app.AlertDialog;

import storage.ProductQuantityStorage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/* Runs one of several click actions, chosen by kind, on the captured objects. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * A null or wrongly typed argument fails only at click time, as a NullPointerException from
     * the null checks or as a ClassCastException.
     */
    public ActionClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShopProductActionBar actionBar = (ShopProductActionBar) this.first;
                ShopProduct shopProduct = (ShopProduct) this.second;
                ProductQuantityStorage productQuantityStorage = (ProductQuantityStorage) this.third;
                int defaultValue = ShopProductActionBar.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(actionBar, "this$0");
                Intrinsics.checkNotNullParameter(shopProduct, "$shopProduct");
                Intrinsics.checkNotNullParameter(productQuantityStorage, "$productQuantityStorage");
                // With no buy listener set, the click is ignored. The quantity is read from
                // storage at click time, not when the listener was built.
                Function2 buyClickListener = actionBar.onBuyClickListener;
                if (buyClickListener != null) {
                    buyClickListener.invoke(shopProduct, Integer.valueOf(productQuantityStorage.getQuantity(shopProduct)));
                    return;
                }
                return;
            default:
                Function1 closureSupplier = (Function1) this.first;
                ChatContent chatContent = (ChatContent) this.second;
                AlertDialog alertDialog = (AlertDialog) this.third;
                Intrinsics.checkNotNullParameter(closureSupplier, "$leaveChatCallback");
                Intrinsics.checkNotNullParameter(chatContent, "$chatItem");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // The callback runs before the dismiss, so if it throws, the dialog stays open.
                closureSupplier.invoke(chatContent);
                alertDialog.dismiss();
                return;
        }
    }
}
