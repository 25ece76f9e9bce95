package com.garnoro.close.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import app.camera.CameraController
import app.di.AppComponentImpl
import camera.ImageReaderShadow
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.application.BackgroundService
import java.util.Date
import com.garnoro.close.ui.chat.ChatActivity
import firebase.CrashlyticsShadow
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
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
import support.StandIn
import support.CameraDeviceShadow
import support.addDeviceCamera
import support.takePhoto
import support.serveThroughFileProvider
import app.camera.CameraUtils
import support.TestPhoto
import support.onWorker
import support.waitFor
import support.waitForValue

/** The chat's camera, opened from the chat: a photo taken with the show's photo filter is sent as a photo message. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class, CameraDeviceShadow::class, ImageReaderShadow::class, ImageReaderShadow.CaptureSessionShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    /** The photos the stand-in server holds for the chat's photo messages. */
    private fun serverPhotos(chatId: Long): List<ByteArray> = synchronized(standIn.server) {
        val server = standIn.server
        val messages = server.javaClass.getDeclaredField("messages").apply { isAccessible = true }.get(server) as Map<*, *>
        val images = server.javaClass.getDeclaredField("images").apply { isAccessible = true }.get(server) as Map<*, *>
        messages.values.map { it as Map<*, *> }.filter { (it["chatId"] as Number).toLong() == chatId && it["type"] == "IMAGE" }
            .mapNotNull { images["CHAT_MESSAGE/" + it["uuid"]] as ByteArray? }
    }

    @Test
    fun aPhotoWithTheShowsFilterIsSentAsAPhotoMessage() {
        val app = RuntimeEnvironment.getApplication()
        serveThroughFileProvider(CameraUtils.createImageFile(app))
        standIn.signInOnTheApp("+31666666666", "Snapper")
        standIn.call("addChatAndJoin", mapOf("showId" to 1))
        // The show's photo filter belongs to the show's chat; the user joins that chat.
        val filters = standIn.call("getPhotoFilters", emptyMap())["photoFilterDtos"] as List<*>
        val chatId = ((filters.single() as Map<*, *>)["chatId"] as Number).toLong()
        standIn.call("joinChat", mapOf("chatId" to chatId))
        standIn.fetchChat(chatId)
        val graph = CloseApplication.graph as AppComponentImpl
        // The app's start starts the background service, whose preload fetches the shows' photo filters.
        BackgroundService.lastPreloadTime = 0L
        val service = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)
        waitFor { onWorker { graph.surveyStore.get().findSince(chatId, Date()) }.isNotEmpty() }
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("com.garnoro.close.CHAT_ID", chatId)).setup().get()

        // Without typed text the chat's send button opens the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        addDeviceCamera()
        chat.findViewById<View>(R.id.addMessageButton).performClick()
        val opened = waitForValue { shadowOf(chat).nextStartedActivityForResult }
        assertEquals(CameraActivity::class.java.name, opened.intent.component!!.className)
        val cameraActivity = Robolectric.buildActivity(CameraActivity::class.java, opened.intent).setup().get()
        val camera = cameraActivity.supportFragmentManager.findFragmentById(R.id.containerChatCamera) as CameraController
        waitForValue { camera.selectedPhoto }
        assertTrue(camera.filtersEnabled)

        takePhoto(camera, TestPhoto.jpeg(640, 480))
        camera.sendButton.performClick()
        assertTrue(cameraActivity.isFinishing)
        shadowOf(chat).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(cameraActivity).resultIntent)

        val sent = ImageIO.read(ByteArrayInputStream(waitForValue { serverPhotos(chatId).firstOrNull() }))
        // The filter (a gradient frame from the server) covers the photo: its green rises to the right.
        assertTrue(java.awt.Color(sent.getRGB(sent.width - 2, sent.height / 2)).green > 150)
        assertTrue(java.awt.Color(sent.getRGB(1, sent.height / 2)).green < 60)
        service.destroy()
    }
}
