package com.garnoro.close

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import firebase.CrashlyticsShadow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The README's start command (`mvn test -Dtest=StartApp`): starts the app (CloseApplication from
 * the manifest) under Robolectric against the stand-in server, launches the launcher activity and
 * prints what it shows. Until the start path is in the build it stops and names what is missing.
 * Left out of the normal test run (see pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class StartApp {

    @Test
    fun start() {
        val startPath = listOf("com.garnoro.close.CloseApplication", "com.garnoro.close.ui.homespace.MainActivity")
        val missing = startPath.filter { runCatching { Class.forName(it) }.isFailure }
        check(missing.isEmpty()) {
            "The app can't start yet: ${missing.joinToString()} not in the build (see build/not-in-build.txt)"
        }
        val server = BackendServer(0, System.getProperty("api_access_token", "test-token")).start()
        try {
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("socket_url", server.socketUrl())
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(startPath[1]) as Class<Activity>
            var activity: Activity = Robolectric.buildActivity(launcher).setup().get()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            // The launcher decides off the main thread; a new install goes on to onboarding.
            val deadline = System.currentTimeMillis() + 10_000
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
            }
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.let { next ->
                @Suppress("UNCHECKED_CAST")
                val nextClass = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(nextClass, next).setup().get()
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
            }
            println(activity.javaClass.name)
            println(dump(activity.window.decorView, ""))
        } finally {
            server.stop()
        }
    }

    /** One line a view: class, id name, text; children indented. */
    private fun dump(view: View, indent: String): String {
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val line = "$indent${view.javaClass.simpleName}$id$text" + if (view.visibility != View.VISIBLE) " (hidden)" else ""
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { dump(group.getChildAt(it), "$indent  ") } }
        return (listOf(line) + children.orEmpty()).joinToString("\n")
    }
}
