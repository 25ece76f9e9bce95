package com.garnoro.close.application

import app.di.AppComponentImpl
import app.model.Chat
import app.model.ImageMeta
import app.model.QueueItem
import app.sync.QueueProcessor
import app.triggers.ImageKey
import app.triggers.ImageType
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.model.transfer.UnverifiedUser
import com.garnoro.close.model.transfer.VerifyUser
import firebase.CrashlyticsShadow
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import java.net.URI
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/** The outgoing queue as QueueRunnerService runs it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class QueueRunnerTest {
    companion object {
        private var server = BackendServer(0, "test-token").start()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("api_access_token", "test-token")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val worker = Executors.newSingleThreadExecutor()
    private val graph get() = CloseApplication.graph as AppComponentImpl
    private val queue: QueueProcessor get() = graph.geofenceSync.get()

    @After
    fun stopWorker() = worker.shutdown()

    /** Runs [call] with its callbacks and waits, on the main looper where replies arrive, for one of them. */
    private fun <T> await(call: ((T) -> Unit, (Any) -> Unit) -> Unit): Any? {
        var result: Any? = null
        call({ result = it }, { result = it })
        waitUntil { result != null }
        return result
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun <T> db(block: () -> T): T = worker.submit(block).get()

    private fun memberOfShowOne(): Chat {
        val onboarding = graph.onboardingService()
        waitUntil { graph.coreService.get().appUser != null }
        await<Any> { s, f -> onboarding.addUnverifiedUser(UnverifiedUser("NL", "+31622222222", "Bo"), s, f) }
        await<Any> { s, f -> onboarding.verifyUser(VerifyUser("+31622222222", server.verificationCode("+31622222222")), s, f) }
        return await<Chat> { s, f -> ChatApiFacade().addChatAndJoin(1, s, f) } as Chat
    }

    @Test
    fun aQueuedMessageIsSentStoredAndTakenOffTheQueue() {
        val chat = memberOfShowOne()
        db { queue.addChatMessageInQueue(chat.id, "Hello from the queue") }
        waitUntil { db { queue.queueItemDao.countAll() } == 0 && db { graph.messageDao.get().findByGroup(chat.id) }.isNotEmpty() }
        assertEquals(listOf("Hello from the queue"), db { graph.messageDao.get().findByGroup(chat.id) }.map { it.body })
    }

    /** One run of the queue, as QueueRunnerService starts it, until it reports that it is done. */
    private fun runQueue() {
        var done = false
        db { queue.processFirstQueueItems { done = true } }
        waitUntil { done }
    }

    private fun enqueue(chatId: Long, text: String) = db { queue.queueItemDao.insert(QueueItem(UUID.randomUUID().toString(), 1, chatId, text)) }

    @Test
    fun aPhotoWhoseFileIsGoneIsDroppedInsteadOfBlockingTheQueue() {
        val photo = db { queue.queueItemDao.insert(QueueItem(UUID.randomUUID().toString(), 2, 1, "photo")) }
        db { queue.imageService.imageMetaDao.upsert(ImageMeta(ImageKey(ImageType.QUEUE_ITEM, photo), 1, 1, "jpg", "/gone.jpg", Date())) }
        runQueue()
        assertNull(db { queue.queueItemDao.findById(photo) })
    }

    @Test
    fun anApiErrorDropsTheItemAndAnOfflineServerPutsItBackForLater() {
        // Not a member of chat 1: the server answers with an error code, so the item is dropped.
        val refused = enqueue(1, "refused")
        runQueue()
        assertNull(db { queue.queueItemDao.findById(refused) })

        server.stop()
        try {
            val offline = enqueue(1, "offline")
            runQueue()
            val retried = db { queue.queueItemDao.findById(offline) }!!
            assertEquals(2, retried.priority)
            assertNull(retried.name)
        } finally {
            server = BackendServer(URI(server.baseUrl()).port, "test-token").start()
        }
    }
}
