package app.chat

import app.chat.ui.ChatMessageContent
import app.chat.ui.ChatMessageGroupContent
import app.model.ChatMessage
import app.model.Survey
import app.model.SurveyQuestion
import app.model.full.SurveyFull
import app.model.full.SurveyQuestionFull
import app.triggers.InputWidget
import firebase.CrashlyticsShadow
import java.util.Date
import java.util.UUID
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import support.StandIn

/** The chat screen's rules in ChatViewModel: message order and grouping, survey answers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ChatRulesTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private val viewModel by lazy { ChatViewModel(RuntimeEnvironment.getApplication()).apply { chatId = 5L } }

    private fun message(type: String, body: String, origin: Int, fromUserId: Long, minute: Int, sortOrder: Long = 0L) =
        ChatMessage(UUID.randomUUID().toString(), 5L, false, fromUserId, 0L, Date(minute * 60_000L), type, body, null, null, false,
            0, 0, origin, null, null, null, null, null, null).apply { this.sortOrder = sortOrder }

    /** The chat list ChatViewModel builds from these messages. */
    private fun chatList(vararg messages: ChatMessage): List<ChatMessageContent> {
        messages.forEach { viewModel.chatMessageContentMap[it.uuid] = ChatMessageContent(it) }
        viewModel.rebuildMessageList(true)
        return viewModel.messageItems.value!!
    }

    @Test
    fun messagesAreOrderedBySortOrderThenByTime() {
        val last = message("TEXT", "last", 1, 0L, minute = 1, sortOrder = 2L)
        val first = message("TEXT", "first", 1, 0L, minute = 9, sortOrder = 1L)
        val second = message("TEXT", "second", 1, 0L, minute = 10, sortOrder = 1L)
        assertEquals(listOf("first", "second", "last"), chatList(last, second, first).map { it.chatMessage.body })
    }

    @Test
    fun threeImagesWithoutTextOfOneSenderBecomeOneGroupInOneBlockWithItsText() {
        val images = (1..3).map { message("IMAGE", "", 3, 7L, minute = it) }
        val items = chatList(*images.toTypedArray(), message("TEXT", "Look!", 3, 7L, minute = 4))
        assertEquals(images, (items[0] as ChatMessageGroupContent).items.map { it.chatMessage })
        assertEquals(2, items.size)
        // one sender within five minutes: one block, opened by the group and closed by the text
        assertEquals(listOf(true, false), items.map { it.isOutgoing })
        assertEquals(listOf(false, true), items.map { it.isVisible })
    }

    @Test
    fun twoImagesStayApartAndMoreThanFiveMinutesStartsANewBlock() {
        val items = chatList(message("IMAGE", "", 3, 7L, minute = 0), message("IMAGE", "", 3, 7L, minute = 5),
            message("TEXT", "Later", 3, 7L, minute = 11))
        assertEquals(3, items.size)
        assertEquals(listOf(true, false, true), items.map { it.isOutgoing })
    }

    private fun survey(widget: InputWidget, minimum: Int, maximum: Int) = SurveyFull().apply {
        survey = Survey("m1", 1L, 1L, true, "Feedback", "", "Send", "Cancel", "Edit", "Undo", "Thanks", true, true)
        questions = listOf(SurveyQuestionFull().apply {
            surveyQuestion = SurveyQuestion(10L, 1L, "Colour", "", widget.name, minimum, maximum, 100, null, null)
        })
    }

    @Test
    fun aChoiceQuestionTakesAtMostItsMaximumAndCanBeSentFromItsMinimum() {
        val colours = survey(InputWidget.BUTTONS, 2, 2)
        viewModel.recordSurveyAnswer(colours, 10L, "red")
        assertEquals(1, colours.survey.status)
        viewModel.recordSurveyAnswer(colours, 10L, "blue")
        assertEquals(2, colours.survey.status)
        val answers = viewModel.recordSurveyAnswer(colours, 10L, "green")!!
        assertEquals(listOf("red", "blue"), answers.map { it.valueString })
        // picking a chosen value again takes it back, below the minimum
        viewModel.recordSurveyAnswer(colours, 10L, "red")
        assertEquals(1, colours.survey.status)
    }

    @Test
    fun aSingleChoiceQuestionReplacesItsAnswer() {
        val colour = survey(InputWidget.BUTTONS, 1, 1)
        viewModel.recordSurveyAnswer(colour, 10L, "red")
        assertEquals(listOf("blue"), viewModel.recordSurveyAnswer(colour, 10L, "blue")!!.map { it.valueString })
        assertEquals(2, colour.survey.status)
    }

    @Test
    fun anEmptiedTextAnswerMakesTheSurveyIncompleteAgain() {
        val comments = survey(InputWidget.TEXT, 0, 0)
        viewModel.recordSurveyAnswer(comments, 10L, "Great")
        assertEquals(2, comments.survey.status)
        viewModel.recordSurveyAnswer(comments, 10L, "")
        assertEquals(1, comments.survey.status)
    }
}
