package app.camera

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import app.util.ImageSource
import app.util.ShowUtils
import camera.ImageReaderShadow
import com.garnoro.close.R
import com.garnoro.close.ui.camera.CameraActivity
import com.garnoro.close.ui.settings.ProfileCameraActivity
import firebase.CrashlyticsShadow
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import settings.ProfileCameraFragment
import settings.ProfileImageSaver
import support.StandIn
import support.CameraDeviceShadow
import support.addDeviceCamera
import support.takePhoto
import support.serveThroughFileProvider
import support.TestPhoto

/** The photo rules: the camera's EXIF rotation (the profile camera's centre square is in ProfilePhotoTest), the gallery crop, and reading the EXIF orientation. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class, CameraDeviceShadow::class, ImageReaderShadow::class, ImageReaderShadow.CaptureSessionShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoRulesTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun photoFile(exifOrientation: Int?) = File(app.cacheDir, "photo-$exifOrientation.jpg").apply { writeBytes(TestPhoto.jpeg(640, 480, exifOrientation)); serveThroughFileProvider(this) }

    /** Red (the photo's left half) or blue (its right half) at a point. */
    private fun Bitmap.colourAt(x: Int, y: Int) = getPixel(x, y).let { if (Color.red(it) > 200 && Color.blue(it) < 60) "red" else if (Color.blue(it) > 200 && Color.red(it) < 60) "blue" else "other" }

    @Test
    fun theChatCameraTurnsTheSensorImageUprightByItsExifOrientation() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        addDeviceCamera()
        fun save(orientation: Int): Bitmap {
            val controller = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("chatId", 0L)).setup()
            val camera = controller.get().supportFragmentManager.findFragmentById(R.id.containerChatCamera) as CameraController
            takePhoto(camera, TestPhoto.jpeg(640, 480, orientation))
            return BitmapFactory.decodeFile(camera.outputFile.path).also { controller.pause().stop().destroy() }
        }
        // A 640 x 480 sensor image for a 480 x 640 view: 1200 x 1600, turned a quarter right (6) or left (8).
        save(6).let {
            assertEquals(1200 to 1600, it.width to it.height)
            assertEquals("red" to "blue", it.colourAt(600, 100) to it.colourAt(600, 1500))
        }
        save(8).let { assertEquals("blue" to "red", it.colourAt(600, 100) to it.colourAt(600, 1500)) }
    }

    @Test
    fun aPickedImageIsCroppedToTheFramedRectAndTurned() {
        val activity = Robolectric.buildActivity(ProfileCameraActivity::class.java).setup().get()
        val camera = activity.supportFragmentManager.findFragmentById(R.id.containerCamera) as ProfileCameraFragment
        // The framed square straddles the halves; turned a quarter right its red half is on top.
        ProfileImageSaver(camera, ImageSource(app, photoFile(null)), camera.outputFile, Rect(160, 80, 480, 400), 90).run()
        val saved = BitmapFactory.decodeFile(camera.outputFile.path)
        assertEquals(320 to 320, saved.width to saved.height)
        assertEquals("red" to "blue", saved.colourAt(160, 20) to saved.colourAt(160, 300))
    }

    @Test
    fun theExifOrientationReadsAsDegrees() {
        assertEquals(90, ShowUtils.readExifOrientation(app, ImageSource(app, photoFile(6))))
        assertEquals(270, ShowUtils.readExifOrientation(app, ImageSource(app, photoFile(8))))
        assertEquals(0, ShowUtils.readExifOrientation(app, ImageSource(app, photoFile(3))))
        assertEquals(0, ShowUtils.readExifOrientation(app, ImageSource(app, photoFile(null))))
    }
}
