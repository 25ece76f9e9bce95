package com.garnoro.close.ui.chat

import android.content.Intent
import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.chat.ChatFragment
import app.chat.click.ChatMessageViewHolder2
import app.chat.click.LinkTimetableViewHolder
import app.chat.click.PurchasedItemCollectionHolder
import app.chat.click.ShopProductHolder
import app.chat.click.WebPageViewHolder
import app.chat.click.WebWidgetViewHolder
import app.chat.click.LinkedInMessageHolder
import app.chat.click.SurveyViewHolder
import app.dao.QueueDao
import com.garnoro.close.ui.camera.CameraActivity
import com.garnoro.close.ui.chat.viewer.ImageViewerActivity
import com.garnoro.close.ui.chat.viewer.TicketViewerActivity
import com.garnoro.close.ui.chat.viewer.WebPageViewerActivity
import com.garnoro.close.ui.tickets.view.TicketItemView
import com.garnoro.close.ui.chat.viewer.VideoViewerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.garnoro.close.R
import com.garnoro.close.application.BackgroundService
import com.garnoro.close.application.firebase.CloseFirebaseMessagingService
import firebase.CrashlyticsShadow
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import support.StandIn
import support.onWorker
import support.waitFor
import support.waitForValue

/** The chat screen as the home screen opens it: a registered user's chat with the show's messages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ChatActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private var chatId = 0L
    private lateinit var controller: ActivityController<ChatActivity>

    @Before
    fun openTheChat() {
        standIn.signInOnTheApp("+31644444444", "Chatter")
        chatId = ((standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>)["id"] as Number).toLong()
        standIn.fetchChat(chatId)

        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("com.garnoro.close.CHAT_ID", chatId)
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
    }

    /** As the app leaves a chat: the refresh thread of this test's chat stops (else it takes the next test's socket flag). */
    @After
    fun closeTheChat() {
        controller.pause().stop().destroy()
    }

    private fun texts(view: View): List<String> =
        ((view as? TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    private fun listTexts() = texts(controller.get().findViewById(R.id.chatRecyclerView))

    /** The message bodies the stand-in server holds for this chat. */
    private fun serverBodies(): List<Any?> = synchronized(standIn.server) {
        val messages = standIn.server.javaClass.getDeclaredField("messages").apply { isAccessible = true }.get(standIn.server) as Map<*, *>
        messages.values.map { it as Map<*, *> }.filter { (it["chatId"] as Number).toLong() == chatId }.map { it["body"] }
    }

    @Test
    fun theChatShowsTheShowsMessage() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
    }

    @Test
    fun aRatingPushReceivedInTheChatAsksForTheReviewWhenTheChatResumes() {
        CloseFirebaseMessagingService.isRatingReceived = true
        controller.pause().resume()
        assertFalse(CloseFirebaseMessagingService.isRatingReceived)
    }

    @Test
    fun aTypedMessageIsSentAndShownOnce() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
        controller.get().findViewById<EditText>(R.id.chatMessageInput).setText("Hello all")
        controller.get().findViewById<View>(R.id.addMessageButton).performClick()
        waitFor { "Hello all" in serverBodies() }
        waitFor { listTexts().count { it == "Hello all" } == 1 }
        assertEquals("", controller.get().findViewById<EditText>(R.id.chatMessageInput).text.toString())
    }

    @Test
    fun aMessageFromAnotherMemberAppearsAfterTheSocketEvent() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
        val socket = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)
        waitFor { standIn.server.socketConnections() == 1 }
        standIn.server.postChatMessage(chatId, "Meet at the bar")
        waitFor { "Meet at the bar" in listTexts() }
        socket.destroy()
    }

    @Test
    fun aMessageThatArrivedWhileTheChatWasAwayAppearsWhenItResumes() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
        controller.pause()
        standIn.server.postChatMessage(chatId, "Doors open at eight")
        controller.resume()
        waitFor { "Doors open at eight" in listTexts() }
    }

    private fun fragment() = controller.get().supportFragmentManager.fragments.first { it is ChatFragment } as ChatFragment

    /** The show posts a message; the chat fetches it when it comes back to the front. */
    private fun post(type: String, body: String, fields: Map<String, Any> = emptyMap()): String =
        standIn.server.postShowMessage(chatId, type, body, fields).also { controller.pause().resume() }

    /** The bound list row of the posted message (scrolled into view). */
    private fun rowOf(uuid: String): RecyclerView.ViewHolder {
        val list = controller.get().findViewById<RecyclerView>(R.id.chatRecyclerView)
        val index = waitForValue { fragment().indexOfChatMessage(uuid).takeIf { it >= 0 } }
        list.scrollToPosition(index)
        return waitForValue { list.findViewHolderForAdapterPosition(index) ?: null.also { list.layout(list.left, list.top, list.right, list.bottom) } }
    }

    private fun startedActivity(): Intent = waitForValue { shadowOf(controller.get()).nextStartedActivity }

    @Test @Config(qualifiers = "h4000dp") // all rows on screen: the chat keeps its list scrolled to the end
    fun theChatShowsEachTypeOfMessageTheServerSendsInTheShowsColours() {
        val kinds = mapOf(
            post("TEXT", "In our colours", mapOf("backgroundColor" to "FFCC00", "textColor" to "000000")) to ChatMessageViewHolder2::class,
            post("IMAGE", "") to ChatMessageViewHolder2::class,
            post("VIDEO", "The trailer", mapOf("url" to standIn.server.baseUrl() + "videos/trailer.mp4")) to ChatMessageViewHolder2::class,
            post("LINK", "The programme", mapOf("url" to standIn.server.baseUrl() + "programme")) to LinkTimetableViewHolder::class,
            post("SURVEY", "How was the show?") to SurveyViewHolder::class,
            standIn.server.postCountdownClock(chatId, "Act 1", Instant.now().plusSeconds(3600)).also { controller.pause().resume() } to LinkTimetableViewHolder::class,
            post("PURCHASED_ITEM_COLLECTION", "Your ticket") to PurchasedItemCollectionHolder::class,
            post("SHOP_PRODUCT", "Programme booklet") to ShopProductHolder::class,
            post("WEB_PAGE", "Our website", mapOf("url" to standIn.server.baseUrl() + "site", "buttonText" to "Visit")) to WebPageViewHolder::class,
            post("WEB_WIDGET", "Live poll", mapOf("url" to standIn.server.baseUrl() + "widget", "height" to 200)) to WebWidgetViewHolder::class,
            post("LINKEDIN", "Connect with the cast", mapOf("url" to standIn.server.baseUrl() + "cast")) to LinkedInMessageHolder::class)
        for ((uuid, holder) in kinds) assertEquals(holder, rowOf(uuid)::class)
        val bubble = rowOf(kinds.keys.first()).itemView.findViewById<TextView>(R.id.chatMessageText)
        assertEquals(Color.parseColor("#FFCC00"), (bubble.background as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.BLACK, bubble.currentTextColor)
        assertEquals(Color.parseColor("#202020"), (controller.get().findViewById<View>(R.id.chatHeader).background as ColorDrawable).color)
        assertEquals(Color.WHITE, controller.get().findViewById<TextView>(R.id.chatHeaderShowName).currentTextColor)
    }

    @Test
    fun thePlusMenuOffersCameraGalleryAndInvite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        controller.get().findViewById<View>(R.id.plusButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Take picture", "Photo library", "Invite friends"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        val click = shadowOf(menu).onMenuItemClickListener
        click.onMenuItemClick(menu.menu.getItem(0))
        assertEquals(CameraActivity::class.java.name, startedActivity().component!!.className)
        click.onMenuItemClick(menu.menu.getItem(1))
        assertEquals(Intent.ACTION_GET_CONTENT, startedActivity().action)
        click.onMenuItemClick(menu.menu.getItem(2))
        val invite = startedActivity().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Join me at the show " + standIn.server.baseUrl() + "s/"))
    }

    @Test
    fun theInfoSpaceShowsTheShowAndItsStickyMessages() {
        post("TEXT", "Doors open at 19:30", mapOf("sticky" to true))
        controller.get().findViewById<BottomNavigationView>(R.id.chatBottomNavigation).selectedItemId = R.id.action_info
        assertEquals(0, controller.get().findViewById<ViewPager>(R.id.mainPager).currentItem)
        waitFor { texts(controller.get().findViewById(R.id.infoRecyclerView)).containsAll(listOf("The Stand-in Show", "Doors open at 19:30")) }
        assertFalse("Doors open at 19:30" in listTexts())
    }

    @Test
    fun tappingAnImageOrAVideoOpensItsViewer() {
        val image = post("IMAGE", "")
        rowOf(image).itemView.findViewById<View>(R.id.chatMessageImage).performClick()
        startedActivity().let {
            assertEquals(ImageViewerActivity::class.java.name, it.component!!.className)
            assertEquals(image, it.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID"))
        }
        val url = standIn.server.baseUrl() + "videos/trailer.mp4"
        val video = post("VIDEO", "The trailer", mapOf("url" to url))
        startedActivity() // the first video of the chat plays by itself
        rowOf(video).itemView.findViewById<View>(R.id.chatMessageImage).performClick()
        startedActivity().let {
            assertEquals(VideoViewerActivity::class.java.name, it.component!!.className)
            assertEquals(url, it.getStringExtra("com.garnoro.close.VIDEO_URL"))
        }
    }

    @Test
    fun tappingATicketOrALinkOpensItsViewer() {
        val ticket = standIn.server.postTicket(chatId, "Row 5, seat 12").also { controller.pause().resume() }
        waitForValue { allViews(rowOf(ticket).itemView).firstOrNull { it is TicketItemView } }.performClick()
        assertEquals(TicketViewerActivity::class.java.name, startedActivity().component!!.className)
        val url = standIn.server.baseUrl() + "programme"
        val link = post("LINK", "The programme", mapOf("url" to url, "openUrlInApp" to true))
        rowOf(link).itemView.findViewById<View>(R.id.infoLinkContent).performClick()
        startedActivity().let {
            assertEquals(WebPageViewerActivity::class.java.name, it.component!!.className)
            assertEquals(url, it.getStringExtra("com.garnoro.close.WEB_PAGE_URL"))
        }
    }

    @Test
    fun aSurveyIsAnsweredAndSent() {
        val survey = post("SURVEY", "How was the show?")
        val row = waitForValue { rowOf(survey).itemView.takeIf { texts(it).contains("Comments") } }
        val answer = waitForValue { row.findViewById<ViewGroup>(R.id.surveyContent).let { group -> allViews(group).filterIsInstance<EditText>().firstOrNull() } }
        answer.setText("Loved it")
        val send = waitForValue { allViews(rowOf(survey).itemView).filterIsInstance<Button>().firstOrNull { it.text == "Send" && it.isEnabled } }
        send.performClick()
        waitFor {
            val questions = (standIn.call("getSurvey", mapOf("chatMessageUuid" to survey))["surveyDto"] as Map<*, *>)["surveyQuestions"] as List<*>
            questions.any { (it as Map<*, *>)["valueString"] == "Loved it" }
        }
    }

    private fun surveyInput(survey: String): EditText =
        waitForValue { allViews(rowOf(survey).itemView).filterIsInstance<EditText>().firstOrNull() }

    private fun surveyButton(survey: String, title: String): Button =
        waitForValue { allViews(rowOf(survey).itemView).filterIsInstance<Button>().firstOrNull { it.text == title && it.isEnabled } }

    private fun serverAnswer(survey: String): Any? =
        ((standIn.call("getSurvey", mapOf("chatMessageUuid" to survey))["surveyDto"] as Map<*, *>)["surveyQuestions"] as List<*>)
            .map { (it as Map<*, *>)["valueString"] }.firstOrNull { it != null }

    /** Answers the survey's text question and sends it; back from the server the survey offers its change button. */
    private fun answerAndSend(survey: String, text: String) {
        waitForValue { surveyInput(survey).takeIf { it.isEnabled } }.setText(text)
        surveyButton(survey, "Send").performClick()
        waitFor { serverAnswer(survey) == text }
        val queueDao = fragment().viewModel!!.queueService.queueItemDao as QueueDao
        waitFor { onWorker { queueDao.countToBeProcessed() } == 0 }
    }

    /** Taps the change button; the stored answers come back from the local DB once the survey is saved as being changed (status 5). */
    private fun change(survey: String) {
        surveyButton(survey, "Edit").performClick()
        val surveyDao = fragment().viewModel!!.surveyService.surveyDao
        waitFor { onWorker { surveyDao.findSurvey(survey) }!!.survey.status == 5 }
        val settled = System.currentTimeMillis() + 300
        waitFor { System.currentTimeMillis() > settled }
    }

    @Test
    fun aSentSurveyAnswerIsChangedAndSentAgain() {
        val survey = post("SURVEY", "How was the show?")
        answerAndSend(survey, "Loved it")
        change(survey)
        answerAndSend(survey, "Loved it, twice")
    }

    @Test
    fun aSentSurveysRowIsChangedInPlaceAndCanBeRecycledAgain() {
        val survey = post("SURVEY", "How was the show?")
        answerAndSend(survey, "Loved it")
        surveyButton(survey, "Edit")
        assertTrue(rowOf(survey).isRecyclable)
    }

    @Test
    fun aChangedSurveyAnswerIsRecoveredToTheSentOne() {
        val survey = post("SURVEY", "How was the show?")
        answerAndSend(survey, "Loved it")
        change(survey)
        waitForValue { surveyInput(survey).takeIf { it.isEnabled } }.setText("Not sure")
        surveyButton(survey, "Undo").performClick()
        waitFor { surveyInput(survey).let { it.text.toString() == "Loved it" && !it.isEnabled } }
        surveyButton(survey, "Edit")
    }

    @Test
    fun aTimetableCountsDownToItsStart() {
        val clock = standIn.server.postCountdownClock(chatId, "Act 1", Instant.now().plusSeconds(90)).also { controller.pause().resume() }
        val time = { rowOf(clock).itemView.findViewById<TextView>(R.id.countdownTime).text.toString() }
        val first = waitForValue { time().takeIf { it.matches(Regex("00:01:[0-3][0-9]")) } }
        waitFor { time() < first }
        assertEquals("Act 1", rowOf(clock).itemView.findViewById<TextView>(R.id.countdownName).text.toString())
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        controller.get().findViewById<EditText>(R.id.chatMessageInput).setText("   ")
        controller.get().findViewById<View>(R.id.addMessageButton).performClick()
        // without text the button asks for the camera instead of sending
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(controller.get()).lastRequestedPermission.requestedPermissions.toList())
        val queueDao = fragment().viewModel!!.queueService.queueItemDao as QueueDao
        assertEquals(0, onWorker { queueDao.countToBeProcessed() })
        assertEquals(listOf("Welcome to The Stand-in Show"), serverBodies())
    }

    @Test @Config(qualifiers = "h4000dp")
    fun aStartTwoOrMoreDaysAwayCountsInDaysAndAPassedStartHidesTheCountdown() {
        val begin = Instant.now().plus(Duration.ofDays(10))
        val far = standIn.server.postCountdownClock(chatId, "Premiere", begin)
        val passed = standIn.server.postCountdownClock(chatId, "Matinee", Instant.now().minusSeconds(60))
        controller.pause().resume()
        val days = ChronoUnit.DAYS.between(LocalDate.now(), begin.atZone(ZoneId.of("Europe/Amsterdam")).toLocalDate())
        waitFor { rowOf(far).itemView.findViewById<TextView>(R.id.countdownTime).text.toString() == "$days days" }
        waitFor { rowOf(passed).itemView.findViewById<TextView>(R.id.countdownTime).visibility == View.GONE }
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
