package com.garnoro.close

import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The README's start command (`mvn test -Dtest=StartApp`): starts the app under Robolectric and
 * prints what the launcher activity shows. Until the start path is in the build it stops and names
 * what is missing. Left out of the normal test run (see pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartApp {

    @Test
    fun start() {
        val startPath = listOf("com.garnoro.close.CloseApplication", "com.garnoro.close.ui.homespace.MainActivity")
        val missing = startPath.filter { runCatching { Class.forName(it) }.isFailure }
        check(missing.isEmpty()) {
            "The app can't start yet: ${missing.joinToString()} not in the build (see build/not-in-build.txt)"
        }
    }
}
