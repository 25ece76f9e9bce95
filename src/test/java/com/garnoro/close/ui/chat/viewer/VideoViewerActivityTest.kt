package com.garnoro.close.ui.chat.viewer

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.garnoro.close.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import firebase.CrashlyticsShadow
import imageviewer.VideoViewerFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The video viewer as the chat opens it (VIDEO_URL, CHAT_ID), in the real app against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class VideoViewerActivityTest {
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
    fun playsTheUrlAndClosesWithTheMessageWhenItCanNotBePlayed() {
        val url = server.baseUrl() + "images/no-such-video.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoViewerActivity::class.java)
            .putExtra("com.garnoro.close.VIDEO_URL", url)
            .putExtra("com.garnoro.close.CHAT_ID", 1L)
        val activity = Robolectric.buildActivity(VideoViewerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as VideoViewerFragment
        val player = fragment.player!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertSame(player, activity.findViewById<PlayerView>(R.id.videoViewerExoPlayer).player)

        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.failure_video_playback), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closesAtTheEnd() {
        // A clip without samples: a WAV header whose data chunk is empty.
        val clip = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(0).array()
        val uuid = server.postShowMedia(1L, "VIDEO", clip)
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoViewerActivity::class.java)
            .putExtra("com.garnoro.close.VIDEO_URL", server.baseUrl() + "images/VIDEO/" + uuid)
            .putExtra("com.garnoro.close.CHAT_ID", 1L)
        val activity = Robolectric.buildActivity(VideoViewerActivity::class.java, intent).setup().get()
        val player = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as VideoViewerFragment).player!!
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
