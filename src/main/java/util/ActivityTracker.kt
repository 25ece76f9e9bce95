package util

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds the activity last resumed, without keeping it alive. */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null

    val currentActivity: Activity? get() = current?.get()

    @JvmStatic
    fun register(activity: Activity) {
        current = WeakReference(activity)
    }
}
