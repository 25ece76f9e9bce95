package explorer

import app.events.ActionRouter
import com.garnoro.close.ui.homespace.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The Discovery screen's calls into the app on the channel "nl.garnoro.close.flutter/explorer"
 * (getAppData, startAddChatByAccessCode). They are answered by the merged ActionRouter's branch
 * for the activity, of the same kind.
 */
class ExplorerCallHandler(private val activity: MainActivity, private val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        ActionRouter(activity, kind).onMethodCall(call, result)
    }
}
