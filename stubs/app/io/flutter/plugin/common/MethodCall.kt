// Stands in for Flutter's io.flutter.plugin.common.MethodCall: a method name and its arguments.
package io.flutter.plugin.common

import org.json.JSONObject

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {

    /** The argument under key when the arguments are a map or a JSON object, as Flutter's. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = when (arguments) {
        null -> null
        is Map<*, *> -> arguments[key] as T?
        is JSONObject -> arguments.opt(key) as T?
        else -> throw ClassCastException()
    }
}
