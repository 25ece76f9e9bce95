/*
 * Converts a shop product DTO into a ShopProductFull. The core ShopProduct is built from the DTO's
 * fields, and then its properties are converted by ShopProductPropertyConverter and stored on the
 * wrapper. The object also maps the ADYEN and OFFLINE payment option DTOs onto PaymentMethod.
 */
package com.garnoro.close.api.converter

import app.model.ShopProduct
import app.model.full.ShopProductFull
import app.triggers.PaymentMethod
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.ShopProductDto

object ShopProductConverter : DtoToModelConverter<ShopProductFull, ShopProductDto>() {
    /**
     * This is an exhaustive when over both payment options, so a new DTO option will not compile
     * until it gets a branch.
     */
    fun convertShopProductPaymentOptionEnumDtoToModel(enumDto: ShopProductDto.ShopProductPaymentOptionEnumDto) =
        when (enumDto) {
            ShopProductDto.ShopProductPaymentOptionEnumDto.ADYEN -> PaymentMethod.ADYEN
            ShopProductDto.ShopProductPaymentOptionEnumDto.OFFLINE -> PaymentMethod.OFFLINE
        }

    override fun convertDtoToModel(dto: ShopProductDto): ShopProductFull {
        val iShopProductFull = ShopProductFull()
        // Quantities are copied as given. Nothing here checks that startQuantity falls between
        // minimumQuantity and maximumQuantity.
        iShopProductFull.shopProduct = ShopProduct(
            uuid = dto.uuid,
            typeCode = dto.typeCode,
            templateCode = dto.templateCode,
            numberOfImages = dto.numberOfImages,
            name = dto.name,
            description = dto.description,
            minimumQuantity = dto.minimumQuantity,
            maximumQuantity = dto.maximumQuantity,
            startQuantity = dto.startQuantity,
            buyButtonText = dto.buyButtonText,
            currency = dto.currency,
            price = dto.price,
            tax = dto.tax,
            priceInclTax = dto.priceInclTax,
            paymentOptions = dto.paymentOptions
        )

        // The whole properties collection goes through the property converter's collection
        // overload in a single call.
        iShopProductFull.properties = ShopProductPropertyConverter.convertDtoToModel(dto.properties)

        return iShopProductFull
    }
}
