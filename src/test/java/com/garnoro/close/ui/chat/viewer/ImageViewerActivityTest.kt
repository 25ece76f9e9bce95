package com.garnoro.close.ui.chat.viewer

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.chat.ui.ChatMessageContent
import app.triggers.ContentType
import com.garnoro.close.R
import com.github.piasy.biv.view.BigImageView
import firebase.CrashlyticsShadow
import imageviewer.ImageViewerFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.StandIn
import support.waitFor

/** The image viewer as the chat opens it from a photo (CHAT_MESSAGE_UUID, CHAT_ID, CHAT_MESSAGE_STICKY). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ImageViewerActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    @Test
    fun swipesThroughTheChatsImagesAndVideosThenSavesAndSharesTheImage() {
        var photo = ""
        val chatId = joinTheShowsChat(standIn, "+31655555555", "Viewer") {
            photo = standIn.server.postShowMedia(it, "IMAGE", null)
            listOf(photo, standIn.server.postShowMedia(it, "VIDEO", ByteArray(16)))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity::class.java)
            .putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", photo)
            .putExtra("com.garnoro.close.CHAT_ID", chatId)
            .putExtra("com.garnoro.close.CHAT_MESSAGE_STICKY", false)
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ImageViewerFragment
        val pager = activity.findViewById<ViewPager>(R.id.imagesViewPager)
        waitFor { pager.adapter?.count == 2 && fragment.getCurrentImageUrl() != null }
        val types = fragment.messages.map { (it as ChatMessageContent).chatMessage.contentType }
        assertEquals(types.indexOf(ContentType.IMAGE), pager.currentItem)

        val video = types.indexOf(ContentType.VIDEO)
        pager.currentItem = video
        assertEquals(View.GONE, activity.findViewById<View>(R.id.saveButton).visibility)
        val still = fragment.adapter!!.viewCache[video]!!.findViewById<BigImageView>(R.id.imageViewerBigImageView)
        waitFor { still.ssiv != null }
        still.ssiv.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VideoViewerActivity::class.java.name, play.component!!.className)
        assertEquals((fragment.messages[video] as ChatMessageContent).chatMessage.url, play.getStringExtra("com.garnoro.close.VIDEO_URL"))
        pager.currentItem = types.indexOf(ContentType.IMAGE)
        activity.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(activity.getString(R.string.saved), activity.findViewById<TextView>(R.id.saveText).text.toString())

        activity.findViewById<View>(R.id.shareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertNotNull(activity.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!))
    }
}
