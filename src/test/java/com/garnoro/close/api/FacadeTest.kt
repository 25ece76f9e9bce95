package com.garnoro.close.api

import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.model.transfer.AccessNewShowInfo
import failure.ApiError
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendServer

/** A facade as the app's graph builds it, against the stand-in server: a model or a Failure. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class FacadeTest {
    companion object {
        private val server = BackendServer(0, "test-token").start()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("api_access_token", "test-token")
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun accessCodeInfo(code: String): Any? {
        var result: Any? = null
        ChatApiFacade().getAccessCodeInfo(code, { result = it }, { result = it })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return result
    }

    @Test
    fun aShowCodeGivesTheNewShowAndAnUnknownCodeItsApiError() {
        val info = accessCodeInfo("SHOW1") as AccessNewShowInfo
        assertEquals("The Stand-in Show", info.show.name)
        assertEquals(ApiError(31), accessCodeInfo("NO-SUCH-CODE"))
    }
}
