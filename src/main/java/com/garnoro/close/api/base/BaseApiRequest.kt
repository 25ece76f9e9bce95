/*
 * Base for API requests, carrying a replaceable request context.
 */
package com.garnoro.close.api.base

open class BaseApiRequest(var context: RequestContext)
