/*
 * Inflates a horizontal, centred quantity picker and fills its spinner with every whole quantity
 * from a product's minimum to its maximum. bind must run before the spinner is usable. It refills
 * the item list, sets a new adapter, preselects the stored quantity and attaches a listener that
 * holds this view, the storage and the product.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import app.model.ShopProduct
import com.garnoro.close.R
import kotlin.jvm.internal.Ref
import listeners.QuantityItemSelectedListener
import storage.ProductQuantityStorage

class ProductQuantityView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Declared as a read-only List but created as an ArrayList, which bind casts and refills in
     * place.
     */
    val amountItems: List<Int> = ArrayList()
    val amountSpinner: View?
        get() = findViewById(R.id.shopProductQuantityAmountSpinner)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.item_shop_product_action_bar_quantity, this)
    }

    /**
     * Offers the product's quantities from its minimum to its maximum, the stored quantity
     * selected; a quantity picked is stored and the registered bars are told.
     */
    fun bind(shopProduct: ShopProduct, productQuantityStorage: ProductQuantityStorage) {
        val items = amountItems as ArrayList<Int>
        items.clear()
        // The range is inclusive: a minimum of 1 and a maximum of 5 give five entries, 1 to 5. If
        // the minimum exceeds the maximum, the list is empty.
        items.addAll(shopProduct.minimumQuantity..shopProduct.maximumQuantity)
        // amountSpinner is nullable, so this cast requires the inflated layout to hold a Spinner
        // with this id.
        val spinner = amountSpinner as Spinner
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items)
        // With minimum 2 and stored quantity 4, indexOf gives position 2. A stored quantity
        // outside the range gives -1.
        spinner.setSelection(items.indexOf(productQuantityStorage.getQuantity(shopProduct)))
        // Each bind replaces any earlier listener with a new one that has its own BooleanRef.
        spinner.onItemSelectedListener = QuantityItemSelectedListener(Ref.BooleanRef(), this, productQuantityStorage, shopProduct)
    }
}
