// Stands in for Flutter's io.flutter.plugin.common.BinaryMessenger (no Dart side here): it keeps
// the method call handler set for each channel name.
package io.flutter.plugin.common

class BinaryMessenger {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler>()
}
