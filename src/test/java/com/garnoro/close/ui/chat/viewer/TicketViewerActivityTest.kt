package com.garnoro.close.ui.chat.viewer

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.garnoro.close.R
import com.garnoro.close.ui.tickets.view.TicketItemView
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import support.StandIn
import support.waitFor
import ticketlist.TicketListPagerAdapter

/** The ticket viewer as the chat opens it from a ticket (TicketViewerActivity.newInstance: uuid, chat id, selected ticket). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class TicketViewerActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    @Test
    fun pagesThroughTheTicketsWithOwnerAndArtwork() {
        var message = ""
        val chatId = joinTheShowsChat(standIn, "+31677777777", "Guest Star") {
            message = standIn.server.postPurchasedItems(it,
                arrayOf(0, "Ticket 1", 4500, "+31677777777", 315040, "Row", "5"),
                arrayOf(0, "Ticket 2", 4500, "+31600000000", 315040, "Row", "6"))
            listOf(message)
        }
        val intent = TicketViewerActivity.newInstance(RuntimeEnvironment.getApplication(), message, chatId, 1)
        val activity = Robolectric.buildActivity(TicketViewerActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.ticketViewerViewPager)
        waitFor { (pager.adapter as? TicketListPagerAdapter)?.items?.let { it.size == 2 && it.all { t -> t.imageMeta != null } && it[0].owner != null } == true }
        waitFor { pager.currentItem == 1 }

        fun page(position: Int): TicketItemView {
            pager.currentItem = position
            waitFor { pager.childCount > 0 }
            return (0 until pager.childCount).map { pager.getChildAt(it) as TicketItemView }
                .first { (pager.adapter as TicketListPagerAdapter).isViewFromObject(it, position) }
        }
        // The second ticket went to someone outside this chat: no owner is shown.
        assertEquals(View.VISIBLE, page(1).findViewById<View>(R.id.noTicketOwner).visibility)
        assertEquals(activity.getString(R.string.you), page(0).findViewById<TextView>(R.id.infoUserName).text.toString())
        assertEquals("5", page(0).findViewById<TextView>(R.id.ticketPropertyValue).text.toString())
        // The properties' row takes the ticket's width, not its content's, so a property past its edge is hidden.
        val properties = page(0).findViewById<View>(R.id.ticketProperties)
        assertEquals((properties.parent as View).let { it.width - it.paddingLeft - it.paddingRight }, properties.width)
        waitFor { page(0).findViewById<ImageView>(R.id.ticketBackground).drawable is BitmapDrawable }
    }
}
