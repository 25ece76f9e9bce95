/*
 * A callback for an action on a shop product at a list position.
 */
package app.chat.message

import app.model.ShopProduct

interface ClickListener {
  fun onAction(shopProduct: ShopProduct, position: Int)
}
