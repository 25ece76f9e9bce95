package com.garnoro.close.api.request

/**
 * The data of a "getPhotoFilters" request; it has no fields.
 */
class GetPhotoFiltersRequestDto
