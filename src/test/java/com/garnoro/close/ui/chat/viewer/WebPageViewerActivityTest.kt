package com.garnoro.close.ui.chat.viewer

import android.content.Intent
import android.webkit.WebView
import com.garnoro.close.R
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The web-page viewer as the app opens it (WEB_PAGE_URL), in the real app against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class WebPageViewerActivityTest {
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
    fun opensTheUrlInAWebView() {
        val url = server.baseUrl() + "images/page"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageViewerActivity::class.java)
            .putExtra("com.garnoro.close.WEB_PAGE_URL", url)
        val activity = Robolectric.buildActivity(WebPageViewerActivity::class.java, intent).setup().get()
        val webView = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView() as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
