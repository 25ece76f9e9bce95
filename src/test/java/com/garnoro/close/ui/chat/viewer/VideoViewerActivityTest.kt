package com.garnoro.close.ui.chat.viewer

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.garnoro.close.R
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
}
