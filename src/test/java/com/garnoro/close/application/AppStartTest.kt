package com.garnoro.close.application

import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The app's start as Android runs it: CloseApplication from the manifest, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class AppStartTest {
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
    fun startBuildsTheGraphAndStartsTheServices() {
        val app = RuntimeEnvironment.getApplication() as CloseApplication
        val graph = CloseApplication.graph as AppComponentImpl
        val started = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (started.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(app).nextStartedService?.let { started += it.component!!.className } ?: Thread.sleep(20)
        }
        assertEquals(listOf(BackgroundService::class.java.name, QueueRunnerService::class.java.name), started)
        assertNotNull(graph.coreService.get().appUser)
    }
}
