/*
 * Describes one timed event in a show scene, with its kind, alert time, start time and duration as
 * doubles, plus a colour and text that may be null.
 */
package com.garnoro.close.api.dto

data class ShowSceneEventDto(
    val id: Long,
    val showSceneId: Long,
    val name: String,
    val type: ShowSceneEventTypeEnumDto,
    val alertTime: Double,
    val startTime: Double,
    val duration: Double,
    val color: String?,
    val text: String?
) {
    /**
     * Nested enum, so outside code names it as ShowSceneEventDto.ShowSceneEventTypeEnumDto.
     */
    enum class ShowSceneEventTypeEnumDto  {
        NONE,
        TEXT,
        COLOR,
        COLOR_PERMANENT,
        FLASH,
        VIDEO,
        IMAGE,
        VIBRATE,
        END
    }
}
