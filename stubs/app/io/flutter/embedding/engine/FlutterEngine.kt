// Stands in for Flutter's io.flutter.embedding.engine.FlutterEngine (the Flutter engine is not
// served from Maven Central): it runs no Dart code; it holds its DartExecutor.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine(
    context: Context,
    dartVmArgs: Array<String>?,
    automaticallyRegisterPlugins: Boolean,
    waitForRestorationData: Boolean
) {
    val dartExecutor = DartExecutor()
}
