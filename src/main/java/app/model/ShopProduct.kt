/*
 * Immutable shop product with integer pricing, quantity bounds and payment options; formatTotal
 * multiplies priceInclTax by a quantity and formats the result with the product's currency.
 */
package app.model

import app.util.PriceFormatter

data class ShopProduct(@JvmField val uuid: String, @JvmField val typeCode: Long, @JvmField val templateCode: Long, @JvmField val numberOfImages:
Int, @JvmField val name: String?, @JvmField val description: String?, @JvmField val minimumQuantity: Int, @JvmField val maximumQuantity: Int, @JvmField val
                       startQuantity: Int, @JvmField val buyButtonText: String?, @JvmField val currency: String?, @JvmField val price: Int?,
                       @JvmField val tax: Int?, @JvmField val priceInclTax: Int?, @JvmField val paymentOptions: List<String>) {

  /**
   * Returns null for a null quantity or a missing or non-positive price; otherwise, for example,
   * 250 times 3 gives 750, passed with currency to PriceFormatter.
   */
  fun formatTotal(quantity: Int?): String? {

    if (quantity == null || priceInclTax == null || priceInclTax <= 0) {
      return null
    }

    return PriceFormatter.formatPrice(priceInclTax * quantity, currency)
  }
}
