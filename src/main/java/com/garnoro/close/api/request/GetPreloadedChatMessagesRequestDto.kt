package com.garnoro.close.api.request

/**
 * The data of a "getPreloadedChatMessages" request; it has no fields.
 */
class GetPreloadedChatMessagesRequestDto
