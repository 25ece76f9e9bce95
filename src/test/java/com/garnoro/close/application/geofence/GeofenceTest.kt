package com.garnoro.close.application.geofence

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import com.garnoro.close.application.BackgroundService
import com.google.android.gms.location.Geofence
import firebase.CrashlyticsShadow
import location.GeofencingShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import support.StandIn

/** The server's geofences registered with the device, and a transition delivered as Play services sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class, GeofencingShadow::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.android.gms.location"])
class GeofenceTest {
    companion object {
        private val standIn = StandIn()
        private val server = standIn.server

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val graph get() = CloseApplication.graph as AppComponentImpl
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return condition()
    }

    private fun <T> onWorker(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /** Signs in to the stand-in, joins its seeded chat (101, geofence 1's) and lets BackgroundService fetch. */
    private fun registerTheServersGeofences() {
        standIn.signInOnTheApp("+3163333" + (1000..9999).random(), "Cas")
        standIn.call("joinChat", mapOf("chatId" to 101))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        GeofencingShadow.added.clear()
        BackgroundService.lastPreloadTime = 0
        val service = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)
        try {
            assertTrue(waitFor { GeofencingShadow.added.isNotEmpty() && onWorker { graph.pollDao.get().findByUserId(101).isNotEmpty() } })
        } finally {
            service.destroy()
        }
    }

    @Test
    fun theAppRegistersTheServersGeofences() {
        registerTheServersGeofences()
        val geofence = GeofencingShadow.added.single().geofences.single()
        assertEquals("1", geofence.requestId)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, geofence.transitionTypes)
        assertEquals(52.3676, geofence.latitude, 1e-6)
        // Play services adds the transition to the intent, so it must be mutable.
        assertFalse(GeofencingShadow.intents.last().isImmutable)
    }

    @Test
    fun anEnterQueuesTheEventNotifiesAndRemovesTheFiredGeofence() {
        registerTheServersGeofences()
        val parcel = Parcel.obtain()
        (Geofence.Builder().setRequestId("1").setCircularRegion(52.3676, 4.9041, 150f)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setExpirationDuration(Geofence.NEVER_EXPIRE).build() as Parcelable)
            .writeToParcel(parcel, 0)
        val transition = Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
        parcel.recycle()

        GeofenceBroadcastReceiver().onReceive(app, transition)
        // JobScheduler holds the work; Robolectric runs no jobs, so the test hands it to the service as the job would.
        assertTrue(app.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs.any { it.id == 756385 })
        val service = Robolectric.buildService(GeofenceTransitionsIntentService::class.java).create().get()
        GeofenceTransitionsIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, transition)

        assertTrue(waitFor { notifications.size == 2 && onWorker { graph.geofenceRepository.get().all.orEmpty().isEmpty() } })
        assertEquals(setOf("Welcome to the venue", "The doors are open"),
            notifications.map { it.extras.getCharSequence("android.title").toString() }.toSet())
        @Suppress("UNCHECKED_CAST")
        val events = BackendServer::class.java.getDeclaredField("geofenceEvents").apply { isAccessible = true }.get(server) as List<Map<String, Any?>>
        assertTrue(waitFor { synchronized(server) { events.any { it["geofenceId"] == 1L && it["event"] == "ENTER" } } })
    }
}
