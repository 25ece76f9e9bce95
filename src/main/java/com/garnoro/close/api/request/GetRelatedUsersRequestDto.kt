package com.garnoro.close.api.request

/**
 * The data of a "getRelatedUsers" request; it has no fields.
 */
class GetRelatedUsersRequestDto
