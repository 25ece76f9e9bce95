// Stands in for Flutter's io.flutter.embedding.android.FlutterFragment (the Flutter engine is not
// served from Maven Central): it shows a plain placeholder where the Discovery screen would be.
package io.flutter.embedding.android

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

open class FlutterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = "Discovery (Flutter is not available in this build)"
        }

    fun onBackPressed() {}
    fun onUserLeaveHint() {}
    fun onNewIntent(intent: Intent) {}
    fun onPostResume() {}
    fun onTrimMemory(level: Int) {}

    class CachedEngineFragmentBuilder(private val engineId: String) {
        @Suppress("UNCHECKED_CAST")
        fun <T : FlutterFragment> build(): T = FlutterFragment().apply {
            arguments = Bundle().apply { putString("cached_engine_id", engineId) }
        } as T
    }

    companion object {

        @JvmStatic
        fun withCachedEngine(engineId: String) = CachedEngineFragmentBuilder(engineId)
    }
}
