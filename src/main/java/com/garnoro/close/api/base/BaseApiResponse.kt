/*
 * Base for API responses: a response context plus optional payload data.
 */
package com.garnoro.close.api.base

open class BaseApiResponse<D : BaseApiResponseDto> (
    val context: ResponseContext,
    val data: D?
)
