package com.garnoro.close.persistence

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.database.migrations.AppDatabaseMigrations
import app.model.Chat
import app.model.ChatMessage
import app.model.LocalChatState
import app.model.PurchasedItem
import app.model.PurchasedItemCollection
import app.model.PurchasedItemProperty
import app.model.QueueItem
import app.model.full.PurchasedItemCollectionFull
import app.model.full.PurchasedItemFull
import app.triggers.ImageKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/** "Close.db" opened as the app opens it, through the DAOs the app calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloseDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var db: CloseDatabase = CloseDatabase.create(app)

    @After
    fun close() = db.close()

    /** Room refuses the main thread, as the app does; each test body runs on a worker. */
    private fun off(body: () -> Unit) {
        try {
            Executors.newSingleThreadExecutor().submit(body).get()
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
    }

    private fun message(uuid: String, sortOrder: Long) =
        ChatMessage(uuid, 7, false, 2, 3, Date(1000), "TEXT", "hi $uuid", null, null, false, 0, 0, 4,
            null, null, null, null, null, null).also { it.sortOrder = sortOrder }

    private val chat = Chat(7, 1, 2, 0, listOf(2L, 3L), listOf(4L), listOf("+31600000000"), "pub")

    @Test
    fun storesAChatWithItsMessagesAndReadsThemBack() = off {
        db.cartDao().insert(chat)
        db.accountDao().insert(message("b", 2))
        db.accountDao().insert(message("a", 1))

        assertEquals(chat, db.cartDao().findById(7))
        assertEquals(listOf("a", "b"), db.accountDao().findByGroup(7).map { it.uuid })
        assertEquals("hi b", db.accountDao().findByUuid("b")!!.body)
    }

    @Test
    fun migrationsMoveOldFilesAndKeysForward() = off {
        // A version 52 file: the show table as it was before 52->53 added timeZone.
        db.openHelper.writableDatabase
        db.close()
        val file = SQLiteDatabase.openDatabase(app.getDatabasePath("Close.db").path, null, 0)
        file.execSQL("DROP TABLE show")
        file.execSQL("CREATE TABLE show (id INTEGER NOT NULL, publisherId INTEGER NOT NULL, name TEXT NOT NULL, eventType TEXT NOT NULL, chatNickname TEXT NOT NULL, startDateTime INTEGER NOT NULL, endDateTime INTEGER NOT NULL, displayStartDateTime INTEGER NOT NULL, venue TEXT NOT NULL, optInText TEXT NOT NULL, optOutText TEXT NOT NULL, useServerSms INTEGER NOT NULL, smsInvitationMessage TEXT NOT NULL, chatMessageBackgroundColor TEXT NOT NULL, chatMessageTextColor TEXT NOT NULL, inviteFriendsEnabled INTEGER NOT NULL, publicId TEXT NOT NULL, PRIMARY KEY(id))")
        file.execSQL("INSERT INTO show VALUES (5, 1, 'Show', 'CONCERT', 'nick', 0, 0, 1, 'venue', 'in', 'out', 0, 'sms', '#000', '#fff', 1, 'p')")
        file.version = 52
        file.close()

        db = CloseDatabase.create(app)
        assertEquals("Europe/Amsterdam", db.badgeDao().findById(5)!!.timeZone)

        // 48->49: TICKET keys become TICKET_ARTWORK keys, other keys stay.
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO image_meta VALUES ('TICKET:u1', 1, 1, 'jpg', '/a', 0), ('SHOW_COVER:5', 1, 1, 'jpg', '/b', 0)")
        AppDatabaseMigrations.migration48To49.migrate(sql)
        assertEquals("/a", db.questionDao().findByKey(ImageKey("TICKET_ARTWORK", "u1"))!!.imagePath)
        assertEquals("/b", db.questionDao().findByKey(ImageKey("SHOW_COVER", 5L))!!.imagePath)
        assertNull(db.questionDao().findByKey(ImageKey("TICKET", "u1")))

        // 1->2: messages stored without a uuid each get their own, also ids 1 and 10.
        val v1 = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(app).name("v1.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE chat_message (id INTEGER, fromUserId INTEGER, toUserId INTEGER)")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()).writableDatabase
        v1.execSQL("CREATE TABLE queue_item (id INTEGER)")
        v1.execSQL("INSERT INTO chat_message VALUES (1, 0, 0), (10, 0, 0)")
        AppDatabaseMigrations.migration1To2.migrate(v1)
        assertEquals(2, v1.query("SELECT DISTINCT uuid FROM chat_message").count)
    }

    @Test
    fun pickUpTakesOnlyDueReadyItemsOnce() = off {
        val now = System.currentTimeMillis()
        val due = QueueItem("due", 1).apply { executeAt = Date(now - 1000) }
        val later = QueueItem("later", 1).apply { executeAt = Date(now + 60_000) }
        val busy = QueueItem("busy", 1).apply { executeAt = Date(now - 1000); priority = 3 }
        listOf(due, later, busy).forEach { db.queueDao().insert(it) }

        val picked = db.sessionDao().createWithUuid()!!
        assertEquals(listOf("due"), picked.map { it!!.uuid })
        assertEquals(3, picked[0]!!.priority)
        assertTrue(picked[0]!!.name!!.isNotEmpty())
        assertEquals(0, db.sessionDao().createWithUuid()!!.size)
    }

    @Test
    fun deletesCascadeToDependentRows() = off {
        db.cartDao().insert(chat)
        db.logDao().insert(LocalChatState(chatId = 7))
        db.cartDao().delete(chat)
        assertNull(db.logDao().findById(7))

        val item = PurchasedItem("i", "c", 1, 1, 0, null, null, 0, 0, null, null, null, null, null,
            null, null, null, null, null, null, "NONE")
        db.purchaseDao().insertPurchaseFull(PurchasedItemCollectionFull().apply {
            purchasedItemCollection = PurchasedItemCollection("c")
            purchasedItems = mutableListOf(PurchasedItemFull().apply {
                purchasedItem = item
                properties = mutableListOf(PurchasedItemProperty("p", "i", 1, 1, "g", 1, 1, "k", "v"))
            })
        })
        assertEquals(1, db.purchaseDao().findLines("i").size)
        db.purchaseDao().deletePurchase(PurchasedItemCollection("c"))
        assertEquals(0, db.purchaseDao().findPurchaseItems("c").size)
        assertEquals(0, db.purchaseDao().findLines("i").size)
    }
}
