package com.garnoro.close.api.base

/**
 * Base of every reply's data (the ResponseDto classes in api/response).
 */
open class BaseApiResponseDto
