// Stands in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (no Dart VM here): it
// records the entrypoint it is asked to run and is the engine's message channel endpoint.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor {
    val binaryMessenger = BinaryMessenger()
    var entrypoint: DartEntrypoint? = null
        private set

    fun executeDartEntrypoint(dartEntrypoint: DartEntrypoint) {
        entrypoint = dartEntrypoint
    }

    class DartEntrypoint(val pathToBundle: String, val dartEntrypointFunctionName: String)
}
