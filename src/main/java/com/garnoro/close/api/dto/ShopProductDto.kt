/*
 * Immutable record describing one shop product: its quantity bounds, its optional name, text and
 * pricing fields, its property entries, and its payment options kept as plain strings.
 */
package com.garnoro.close.api.dto

data class ShopProductDto (
    val uuid: String,
    val typeCode: Long,
    val templateCode: Long,
    val numberOfImages: Int,
    val name: String?,
    val description: String?,
    val minimumQuantity: Int,
    val maximumQuantity: Int,
    val startQuantity: Int,
    val buyButtonText: String?,
    val currency: String?,
    val price: Int?,
    val tax: Int?,
    val priceInclTax: Int?,
    val properties: List<ShopProductPropertyDto>,
    val paymentOptions: List<String>
) {
    /**
     * The paymentOptions field holds strings rather than this enum, so this class does not check
     * its values against these names.
     */
    enum class ShopProductPaymentOptionEnumDto {
        ADYEN,
        OFFLINE,
    }
}
