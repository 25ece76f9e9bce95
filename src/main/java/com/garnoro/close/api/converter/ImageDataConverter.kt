/*
 * Converts image data both ways between a DTO holding the bytes as a Base64 string and a model
 * holding the raw byte array. Width, height and format are copied unchanged.
 */
package com.garnoro.close.api.converter

import android.util.Base64
import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.ImageDataDto
import com.garnoro.close.model.transfer.ImageData

object ImageDataConverter : GenericConverter<ImageData, ImageDataDto>() {

    override fun convertDtoToModel(dto: ImageDataDto): ImageData {
        // Decoding a malformed Base64 string throws IllegalArgumentException, which is not caught
        // here.
        val imageDataByteArray = Base64.decode(dto.imageData, Base64.DEFAULT)
        return ImageData(dto.width, dto.height, dto.format, imageDataByteArray)
    }

    override fun convertModelToDto(model: ImageData): ImageDataDto {
        val imageDataEncoded = Base64.encodeToString(model.imageData, Base64.DEFAULT)
        return ImageDataDto(model.width, model.height, model.format, imageDataEncoded)
    }

}
