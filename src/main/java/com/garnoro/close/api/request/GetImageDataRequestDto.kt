/*
 * Names an image by a required category and three nullable keys, id, uuid and number; nothing here
 * checks which of them are set.
 */
package com.garnoro.close.api.request

data class GetImageDataRequestDto(
    val type: TypeEnum,
    val id: Long?,
    val uuid: String?,
    val number: Long?,
) {

    enum class TypeEnum {
        USER_PROFILE,
        SHOW_BACKGROUND,
        SHOW_COVER,
        SHOW_SCENE_EVENT,
        CHAT_MESSAGE,
        PRELOADED_CHAT_MESSAGE,
        PHOTO_FILTER,
        PURCHASED_ITEM,
        SHOP_PRODUCT,
        TICKET,
    }
}
