package com.garnoro.close.ui.library

import android.os.Looper
import app.triggers.ImageKey
import app.triggers.ImageType
import com.bumptech.glide.Glide
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import javax.imageio.ImageIO

/** Glide loads an ImageKey through the app's module: ImageModelLoader -> ImageService -> the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class CloserAppGlideModuleTest {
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
    fun imageKeyLoadsTheShowCoverFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val task = FutureTask {
            Glide.with(app).download(ImageKey(ImageType.SHOW_COVER, 1L)).submit().get()
        }
        Thread(task).start()
        val file = awaitOnMainLooper(task)
        val image = ImageIO.read(file)
        assertEquals(64 to 36, image.width to image.height)
    }

    /** The API's callbacks come on the main looper, which the test thread runs meanwhile. */
    private fun <T> awaitOnMainLooper(future: Future<T>): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (!future.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return future.get()
    }
}
