/*
 * Holds raw action and context strings and resolves each to an enum constant by matching the
 * constant's path, returning UNSUPPORTED when nothing matches.
 */
package com.garnoro.close.model.transfer

import app.triggers.ApiEndpoint
import app.triggers.SmartAccessFeature

data class ChatMessageActionTrigger (
    val context: String?,
    val action: String?
) {
    /**
     * Scans every ApiEndpoint constant in declaration order, and the first one whose path equals
     * action wins.
     */
    fun getActionType(): ApiEndpoint {
        val action = ApiEndpoint.values()
        for (apiEndpoint in action) {
            if (apiEndpoint.path == this.action) {
                return apiEndpoint
            }
        }
        return ApiEndpoint.UNSUPPORTED
    }

    /**
     * Uses the same first-match scan against SmartAccessFeature paths, using the context string.
     */
    fun getContextType(): SmartAccessFeature {
        val sc = SmartAccessFeature.values()
        for (contextType in sc) {
            if (contextType.path == this.context) {
                return contextType
            }
        }
        return SmartAccessFeature.UNSUPPORTED
    }
}
