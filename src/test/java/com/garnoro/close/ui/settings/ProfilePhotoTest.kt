package com.garnoro.close.ui.settings

import android.content.Intent
import android.view.View
import com.garnoro.close.R
import camera.ImageReaderShadow
import settings.ProfileCameraFragment
import settings.SettingsFragment
import android.graphics.BitmapFactory
import android.Manifest
import android.app.Activity
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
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
import support.StandIn
import support.CameraDeviceShadow
import support.addDeviceCamera
import support.takePhoto
import support.serveThroughFileProvider
import app.camera.CameraUtils
import support.TestPhoto
import support.waitFor
import support.waitForValue

/** The profile photo, taken from the settings screen (as the home screen's menu opens it) with the profile camera. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class, CameraDeviceShadow::class, ImageReaderShadow::class, ImageReaderShadow.CaptureSessionShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoTest {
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

    @Before
    fun signInAndOpenSettings() {
        val app = RuntimeEnvironment.getApplication()
        serveThroughFileProvider(CameraUtils.createImageFile(app))
        userId = standIn.signInOnTheApp("+31655555555", "Setter").first
        standIn.call("setUserProfilePhoto", mapOf("jpegBase64" to TestPhoto.jpegBase64(40, 30)))
        controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup()
    }

    @Test
    fun aTakenProfilePhotoIsCroppedToItsCentreSquareUploadedAndShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        addDeviceCamera()
        view<View>(R.id.settingsProfileImageView).performClick()
        val opened = waitForValue { shadowOf(controller.get()).nextStartedActivityForResult }
        val cameraActivity = Robolectric.buildActivity(ProfileCameraActivity::class.java, opened.intent).setup().get()
        val camera = cameraActivity.supportFragmentManager.findFragmentById(R.id.containerCamera) as ProfileCameraFragment
        takePhoto(camera, TestPhoto.jpeg(640, 480))
        camera.sendButton.performClick()
        assertTrue(cameraActivity.isFinishing)
        shadowOf(controller.get()).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(cameraActivity).resultIntent)

        val images = standIn.server.javaClass.getDeclaredField("images").apply { isAccessible = true }.get(standIn.server) as Map<*, *>
        val uploaded = waitForValue { synchronized(standIn.server) { images["USER_PROFILE/$userId"] as ByteArray? }?.let { ImageIO.read(ByteArrayInputStream(it)) }?.takeIf { it.width != 40 } }
        assertEquals(uploaded.width, uploaded.height)
        // The centre square of the frame (left half red, right half blue) is kept.
        fun colourAt(x: Int) = java.awt.Color(uploaded.getRGB(x, uploaded.height / 2))
        assertTrue(colourAt(uploaded.width / 12).let { it.red > 200 && it.blue < 60 })
        assertTrue(colourAt(uploaded.width * 11 / 12).let { it.blue > 200 && it.red < 60 })
        val settings = controller.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        waitFor { settings.viewModel.userProfile.value?.imagePath?.let { BitmapFactory.decodeFile(it) }?.let { it.width == it.height } == true }
    }
}
