/*
 * Copies a shop product property DTO field by field into a ShopProductProperty, using the same
 * group, key and value shape as purchased item properties. ShopProductConverter calls it for a
 * product's properties.
 */
package com.garnoro.close.api.converter

import app.model.ShopProductProperty
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.ShopProductPropertyDto

object ShopProductPropertyConverter : DtoToModelConverter<ShopProductProperty, ShopProductPropertyDto>() {
    /**
     * No enum mapping is applied here, so group and key codes pass through unchanged.
     */
    override fun convertDtoToModel(dto: ShopProductPropertyDto): ShopProductProperty {
        return ShopProductProperty(
            uuid = dto.uuid,
            shopProductUuid = dto.shopProductUuid,
            groupCode = dto.groupCode,
            groupSortOrder = dto.groupSortOrder,
            groupName = dto.groupName,
            keyCode = dto.keyCode,
            keySortOrder = dto.keySortOrder,
            keyName = dto.keyName,
            value = dto.value
        )
    }
}
