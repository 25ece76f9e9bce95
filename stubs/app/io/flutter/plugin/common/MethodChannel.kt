// Stands in for Flutter's io.flutter.plugin.common.MethodChannel (no Dart side calls it here):
// the handler is kept on the messenger under the channel name.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        if (handler != null) messenger.handlers[name] = handler else messenger.handlers.remove(name)
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }
}
