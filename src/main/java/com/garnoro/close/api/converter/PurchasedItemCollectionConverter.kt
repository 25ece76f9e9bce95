/*
 * Builds a PurchasedItemCollectionFull from its DTO. The collection record is created from the
 * uuid alone, and the purchased items are converted by PurchasedItemConverter.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PurchasedItemCollectionDto
import app.model.full.PurchasedItemCollectionFull
import app.model.PurchasedItemCollection

object PurchasedItemCollectionConverter : DtoToModelConverter<PurchasedItemCollectionFull,
        PurchasedItemCollectionDto>() {

    override fun convertDtoToModel(dto: PurchasedItemCollectionDto):
            PurchasedItemCollectionFull {
        // apply sets both properties on a fresh instance before it is returned. Only uuid and
        // purchasedItems are read from the DTO.
        val purchaseItemCollectionFull = PurchasedItemCollectionFull().apply {
            purchasedItemCollection = PurchasedItemCollection(dto.uuid)
            purchasedItems = PurchasedItemConverter.convertDtoToModel(dto.purchasedItems)
        }
        return purchaseItemCollectionFull
    }

}
