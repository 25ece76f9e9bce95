/*
 * Wraps a single user id in its own data class.
 */
package com.garnoro.close.api.dto

data class UserIdDto(val userId: Long)
