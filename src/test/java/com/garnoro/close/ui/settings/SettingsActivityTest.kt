package com.garnoro.close.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garnoro.close.R
import com.garnoro.close.ui.chat.viewer.WebPageViewerActivity
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import support.StandIn
import support.serveThroughFileProvider
import app.camera.CameraUtils
import support.TestPhoto
import support.waitFor
import support.waitForValue

/** The settings screen as the home screen's menu opens it, for a registered user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private var userId = 0L
    private lateinit var controller: ActivityController<SettingsActivity>

    private fun <T : View> view(id: Int): T = controller.get().findViewById(id)

    private fun serverNickname() = (standIn.call("getUser", mapOf("userId" to userId))["userDto"] as Map<*, *>)["nickname"]

    @Before
    fun signInAndOpenSettings() {
        val app = RuntimeEnvironment.getApplication()
        serveThroughFileProvider(CameraUtils.createImageFile(app))
        userId = standIn.signInOnTheApp("+31655555555", "Setter").first
        standIn.call("setUserProfilePhoto", mapOf("jpegBase64" to TestPhoto.jpegBase64(40, 30)))
        controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup()
    }

    @Test
    fun settingsShowTheNameThePhotoAndTheAppVersion() {
        waitFor { view<TextView>(R.id.settingsAppUserName).text.toString() == "Setter" }
        assertEquals("1.0.0", view<TextView>(R.id.versionNumber).text.toString())
        waitFor { view<View>(R.id.settingsProfileImageCameraView).visibility == View.GONE }
        assertEquals(View.VISIBLE, view<View>(R.id.settingsProfileImageView).visibility)
    }

    private fun editName(text: String): EditText {
        waitFor { view<TextView>(R.id.settingsAppUserName).text.toString() == "Setter" }
        view<View>(R.id.settingsNameContainer).performClick()
        return view<EditText>(R.id.settingsAppUserNameEditText).apply {
            assertEquals(View.VISIBLE, visibility)
            setText(text)
        }
    }

    @Test
    fun enterSavesTheEditedNameToTheServer() {
        editName("  Renamed ").dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitFor { serverNickname() == "Renamed" }
        waitFor { view<TextView>(R.id.settingsAppUserName).visibility == View.VISIBLE && view<TextView>(R.id.settingsAppUserName).text.toString() == "Renamed" }
    }

    @Test
    fun backCancelsTheEdit() {
        val edit = editName("Other")
        edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, edit.visibility)
        assertEquals("Setter", edit.text.toString())
        assertEquals("Setter", serverNickname())
    }

    @Test
    fun anEmptyNameIsRefused() {
        val edit = editName("   ")
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(View.GONE, edit.visibility)
        assertEquals("Setter", view<TextView>(R.id.settingsAppUserName).text.toString())
        assertEquals("Setter", serverNickname())
    }

    @Test
    fun theLinksOpen() {
        val shadow = shadowOf(controller.get())
        for ((button, url) in listOf(R.id.settingsAboutWebsiteButton to R.string.url_website,
                R.id.settingsAboutPrivacyButton to R.string.url_privacy, R.id.settingsAboutTermsButton to R.string.url_terms)) {
            view<View>(button).performClick()
            val opened = waitForValue { shadow.nextStartedActivity }
            assertEquals(WebPageViewerActivity::class.java.name, opened.component!!.className)
            assertEquals(controller.get().getString(url), opened.getStringExtra("com.garnoro.close.WEB_PAGE_URL"))
        }
    }

    @Test
    fun deletingTheAccountAsksFirstThenMailsSupport() {
        view<View>(R.id.settingsActionDeleteButton).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val mail = waitForValue { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Setter"))
    }
}
