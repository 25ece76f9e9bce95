package com.garnoro.close.api.request

/**
 * The data of a "getHomeSpace" request; it has no fields.
 */
class GetHomeSpaceRequestDto
