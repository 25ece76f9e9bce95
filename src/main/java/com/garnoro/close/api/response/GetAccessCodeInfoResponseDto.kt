package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ChatDto
import com.garnoro.close.api.dto.PublisherDto
import com.garnoro.close.api.dto.ShowDto

/**
 * The data of a "getAccessCodeInfo" reply.
 */
class GetAccessCodeInfoResponseDto(
    val accessType: String?,
    val chatDto: ChatDto?,
    val showDto: ShowDto?,
    val publisherDto: PublisherDto?,
) : BaseApiResponseDto()
