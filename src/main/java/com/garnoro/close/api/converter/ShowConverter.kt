/*
 * Builds a Show model from a ShowDto. It copies the scheduling, venue, SMS and chat colour fields,
 * and lifts the invite-friends flag out of the nested UI settings. It then attaches images
 * converted by PublicImageConverter.
 */
package com.garnoro.close.api.converter

import app.model.Show
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.ShowDto

object ShowConverter : DtoToModelConverter<Show, ShowDto>() {
    override fun convertDtoToModel(dto: ShowDto): Show {
        // This is the only nested field that is read, so the model keeps this one flag and no
        // other UI setting.
        val inviteFriendsEnabled: Boolean = dto.uiSettings.inviteFriendsEnabled

        val iShow = Show(
            id = dto.id,
            publisherId = dto.publisherId,
            name = dto.name,
            eventType = dto.eventType,
            chatNickname = dto.chatNickname,
            startDateTime = dto.startDateTime,
            endDateTime = dto.endDateTime,
            displayStartDateTime = dto.displayStartDateTime,
            timeZone = dto.timeZone,
            venue = dto.venue,
            optInText = dto.optInText,
            optOutText = dto.optOutText,
            useServerSms = dto.useServerSms,
            smsInvitationMessage = dto.smsInvitationMessage,
            chatMessageBackgroundColor = dto.chatMessageBackgroundColor,
            chatMessageTextColor = dto.chatMessageTextColor,
            inviteFriendsEnabled = inviteFriendsEnabled,
            publicId = dto.publicId
        )

        // Images are converted with the show's id, which equals dto.id. They can only be set after
        // the Show has been built.
        val theImages = PublicImageConverter.convertDtoToModel(dto.images, iShow.id)
        iShow.images = theImages

        return iShow
    }
}
