/*
 * Builds a shop product bar with a price label, a quantity picker and a buy button. bindPrice
 * connects them. It adds the bar to the storage's bars list through a WeakReference, so that list
 * does not keep the view from being garbage collected. It then shows the price for the stored
 * quantity through onAction, binds the nested ProductQuantityView and sets the buy button's
 * ActionClickListener. onAction is the ClickListener callback that rewrites the price text.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.chat.message.ClickListener
import app.model.ShopProduct
import app.model.Show
import app.util.ShowUtils
import com.garnoro.close.R
import listeners.ActionClickListener
import storage.ProductQuantityStorage
import java.lang.ref.WeakReference

class ShopProductActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), ClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var onBuyClickListener: ((shopProduct: ShopProduct, checkoutAmount: Int) -> Unit)? = null

    init {
        background = ContextCompat.getDrawable(context, R.drawable.action_bar_background)
        inflate(context, R.layout.item_shop_product_action_bar, this)
    }

    /**
     * Despite its name, listPosition receives a quantity here, since bindPrice passes the stored
     * quantity. formatTotal turns that quantity into the price text.
     */
    override fun onAction(shopProduct: ShopProduct, listPosition: Int) {
        val price = findViewById<TextView>(R.id.shopProductPrice)
        val total = shopProduct.formatTotal(listPosition)
        price.text = total
    }

    fun setOnBuyClickListener(onBuyClickListener: (shopProduct: ShopProduct, checkoutAmount: Int) -> Unit) {
        this.onBuyClickListener = onBuyClickListener
    }

    /**
     * Shows the price of the product's stored quantity and the quantities it can be bought in; the
     * bar is registered with the storage so it is told when the quantity changes. The buy button
     * passes product and quantity on.
     */
    fun bindPrice(shopProduct: ShopProduct, productQuantityStorage: ProductQuantityStorage) {
        // Every call adds another entry, so binding the same bar twice leaves two references to it
        // in bars.
        productQuantityStorage.bars.add(WeakReference(this))
        onAction(shopProduct, productQuantityStorage.getQuantity(shopProduct))
        findViewById<ProductQuantityView>(R.id.shopProductQuantity).bind(shopProduct, productQuantityStorage)
        findViewById<Button>(R.id.shopProductBuyButton).setOnClickListener(ActionClickListener(0, this, shopProduct, productQuantityStorage))
    }

    fun setShowBackgroundColor(show: Show) {
        val button: Button = findViewById(R.id.shopProductBuyButton)
        ShowUtils.applyButtonColors(button, show)
    }
}
