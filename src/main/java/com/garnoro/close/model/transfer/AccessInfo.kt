package com.garnoro.close.model.transfer

/**
 * What an access code (a show code or share link) leads to: an existing chat, a chat to join, a
 * new show, or a failure.
 */
sealed interface AccessInfo
