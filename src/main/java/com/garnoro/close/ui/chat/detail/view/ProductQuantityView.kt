package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.garnoro.close.R

class ProductQuantityView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val amountItems: List<Int> = ArrayList()
    /**
     * Looked up on every access; null if the inflated layout lacks this id.
     */
    val amountSpinner: View?
        get() = findViewById(R.id.shopProductQuantityAmountSpinner)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so the horizontal orientation and centre gravity apply to them.
        inflate(context, R.layout.item_shop_product_action_bar_quantity, this)
    }
}
