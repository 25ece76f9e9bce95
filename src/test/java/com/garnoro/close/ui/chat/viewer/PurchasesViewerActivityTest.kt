package com.garnoro.close.ui.chat.viewer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.util.PriceFormatter
import com.garnoro.close.R
import firebase.CrashlyticsShadow
import imageviewer.PurchasedItemsAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import support.StandIn
import support.waitFor

/** The purchases viewer as the chat opens it from a ticket (CHAT_MESSAGE_UUID, CHAT_ID, PURCHASED_ITEM_TICKET_POSITION). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PurchasesViewerActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private fun texts(view: View): List<String> =
        ((view as? TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun pagesThroughTheMessagesItemsInBothTemplates() {
        var message = ""
        val chatId = joinTheShowsChat(standIn, "+31666666666", "Buyer") {
            message = standIn.server.postPurchasedItems(it,
                arrayOf(0, "Ticket", 4500, "", 315040, "Row", "5", 315050, "Chair", "12"),
                arrayOf(912, "Dinner", 0, "", 100002, "Name", "Table 4", 100005, "Time", "19:30", 100001, "Date", "Friday", 315080, "Persons", "2"))
            listOf(message)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchasesViewerActivity::class.java)
            .putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", message)
            .putExtra("com.garnoro.close.CHAT_ID", chatId)
            .putExtra("com.garnoro.close.PURCHASED_ITEM_TICKET_POSITION", 0)
        val activity = Robolectric.buildActivity(PurchasesViewerActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.purchasesViewPager)
        val adapter = pager.adapter as PurchasedItemsAdapter
        waitFor { adapter.count == 2 && adapter.pageViews[0]?.findViewById<View>(R.id.artworkImageView)?.visibility == View.VISIBLE }
        val ticket = adapter.items[0].purchasedItemFull.purchasedItem
        val first = texts(adapter.pageViews[0]!!)
        assertTrue(first.toString(), first.containsAll(listOf(ticket.humanReadableCode, "Ticket " + PriceFormatter.formatPrice(4500, "EUR"), "Row", "5", "Chair", "12")))

        pager.currentItem = 1
        waitFor { adapter.pageViews[1] != null }
        val second = texts(adapter.pageViews[1]!!)
        assertTrue(second.toString(), second.containsAll(listOf("Table 4 - 19:30", "Friday", "Persons", "2")))
        assertEquals(View.VISIBLE, adapter.pageViews[1]!!.findViewById<View>(R.id.proofImageView).visibility)
    }
}
