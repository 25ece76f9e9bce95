package explorer

import com.garnoro.close.ui.homespace.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The Discovery screen's calls into the app on the channel "nl.garnoro.close.flutter/explorer".
 * The sources name no method of that channel (`kind` is the selector of the merged lambda the
 * activity built it as), so every call is answered as not implemented.
 */
class ExplorerCallHandler(private val activity: MainActivity, private val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }
}
