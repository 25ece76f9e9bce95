package com.garnoro.close.ui.upgrade

import android.content.Intent
import android.net.Uri
import android.widget.Button
import app.util.MustUpgrade
import com.garnoro.close.R
import com.garnoro.close.ui.homespace.MainActivity
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import support.waitForValue

/** The forced update from the app's start: the status server names a version above the app's, the update screen shows and links to the store. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class MustUpdateTest {
    companion object {
        private val server = BackendServer(0, "test-token").start()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("api_access_token", "test-token")
            System.setProperty("socket_url", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun tooOldAppShowsTheUpdateScreenThatLinksToTheStore() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9.3"
        server.setMustUpgradeVersions("1.10\n")
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val shown = waitForValue { shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className == MustUpdateActivity::class.java.name } }
        val activity = Robolectric.buildActivity(MustUpdateActivity::class.java, shown).setup().get()
        activity.findViewById<Button>(R.id.mustUpdateStoreButton).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.garnoro.close"), store.data)
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        assertTrue(MustUpgrade.mustUpgrade("1.9.3", "1.10"))
        assertTrue(MustUpgrade.mustUpgrade("2.0", "2.0.1"))
        assertFalse(MustUpgrade.mustUpgrade("2.0", "2.0.0"))
        assertFalse(MustUpgrade.mustUpgrade("2.1-beta", "2.0.9"))
        assertFalse(MustUpgrade.mustUpgrade("1.0", ""))
        assertFalse(MustUpgrade.mustUpgrade(null, "3.0"))
    }
}
