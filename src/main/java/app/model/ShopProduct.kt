package app.model

import app.util.PriceFormatter

data class ShopProduct(val uuid: String, val typeCode: Long, val templateCode: Long, val numberOfImages:
Int, val name: String?, val description: String?, val minimumQuantity: Int, val maximumQuantity: Int, val
                       startQuantity: Int, val buyButtonText: String?, val currency: String?, val price: Int?,
                       val tax: Int?, val priceInclTax: Int?, val paymentOptions: List<String>) {

  /**
   * Returns null when quantity or the tax-inclusive price is missing, or the price is zero or
   * below.
   */
  fun formatTotal(quantity: Int?): String? {

    if (quantity == null || priceInclTax == null || priceInclTax <= 0) {
      return null
    }

    // Multiplies before formatting, for example 250 × 3 gives 750; a large product can overflow
    // Int.
    return PriceFormatter.formatPrice(priceInclTax * quantity, currency)
  }
}
