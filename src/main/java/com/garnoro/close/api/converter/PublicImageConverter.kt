/*
 * Converts API image DTOs into PublicImage models, choosing the key by image type. Types that
 * require auth are keyed by a uuid, and the rest by a numeric id. The two public list overloads
 * fix which identifier is available, and any image whose type does not fit that identifier is
 * logged and skipped.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.dto.PublicImageDto
import com.garnoro.close.utils.LogForCrashlyticsException
import app.model.PublicImage
import app.triggers.ImageKey
import app.triggers.ImageType
import app.util.AppLog

object PublicImageConverter {

    fun convertDtoToModel(dtos: List<PublicImageDto>?, id: Long): MutableList<PublicImage> {
        return convertDtoToModel(dtos, id, uuid = null)
    }

    fun convertDtoToModel(dtos: List<PublicImageDto>?, uuid: String):
            MutableList<PublicImage> {
        return convertDtoToModel(dtos, id = null, uuid)
    }

    /**
     * A null list gives an empty mutable list. Kept images stay in the order of the DTO list.
     */
    private fun convertDtoToModel(dtos: List<PublicImageDto>?, id: Long?,
                                  uuid: String?): MutableList<PublicImage> {
        val publicImages = mutableListOf<PublicImage>()
        dtos?.forEach {
            val publicImage = convertDtoToModel(it, id, uuid)
            if (publicImage != null) {
                publicImages.add(publicImage)
            }
        }
        return publicImages
    }

    fun convertDtoToModel(dto: PublicImageDto, id: Long?, uuid: String?): PublicImage? {
        // An unrecognised type name falls back to UNSUPPORTED, but the key is still built from the
        // raw dto.type string.
        val imageType = ImageType.values().firstOrNull {
            it.name == dto.type
        } ?: ImageType.UNSUPPORTED
        // Example: an id-keyed call (uuid null) for a type that requires auth matches neither
        // branch, so it is logged and null is returned.
        val imageKey = if (!imageType.requiresAuth && id != null) {
            ImageKey(dto.type, id)
        } else if (imageType.requiresAuth && uuid != null) {
            ImageKey(dto.type, uuid)
        } else {
            AppLog.logException(
                LogForCrashlyticsException(
                    "Incorrect type$imageType and id$id or uuid$uuid", null)
            )
            null
        }
        return if (imageKey != null) {
            PublicImage(
                imageKey,
                dto.url,
                dto.width,
                dto.height,
                dto.format
            )
        } else null
    }

    private const val TAG: String = "PublicImageConverter"

}
