package com.garnoro.close.ui.homespace

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garnoro.close.ui.onboarding.OnboardingActivity
import firebase.CrashlyticsShadow
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.StandIn
import support.waitFor
import support.waitForValue

/** The app's first screen: the launcher sends a new user to onboarding and shows a registered user's chats. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class MainActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private fun texts(view: View): List<String> =
        ((view as? TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    @After
    fun newInstallNext() = standIn.newInstall()

    @Test
    fun aNewUserIsSentToOnboarding() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val started = waitForValue { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, started.component!!.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aRegisteredUserSeesTheShowOfTheirChat() {
        standIn.signInOnTheApp("+31633333333", "Home")
        standIn.call("addChatAndJoin", mapOf("showId" to 1))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { "The Stand-in Show" in texts(controller.get().window.decorView) }
    }
}
