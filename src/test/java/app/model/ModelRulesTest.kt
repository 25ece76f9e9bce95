package app.model

import android.app.Application
import app.enums.ConstantMappings
import app.triggers.FieldKey
import app.triggers.MediaDrmFactory
import failure.ApiError
import failure.Offline
import failure.PaymentFailure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The data models, the failure types and the name tables that the database and the API rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelRulesTest {

    private fun message(uuid: String, sortOrder: Long, time: Long) =
        ChatMessage(uuid, 1, false, 2, 3, Date(time), "TEXT", "hi", null, null, false, 0, 0, 4,
            null, null, null, null, null, null).also { it.sortOrder = sortOrder }

    @Test
    fun chatMessagesSortBySortOrderThenTimeAndPrintTheirOrigin() {
        val late = message("a", 2, 0)
        val early = message("b", 1, 100)
        val sameOrderLater = message("c", 1, 200)
        assertEquals(listOf(early, sameOrderLater, late), listOf(late, sameOrderLater, early).sorted())
        assertTrue(late.toString().contains("origin=APP_USER"))
    }

    @Test
    fun failuresCompareByCodeAndNameItThroughTheTables() {
        assertEquals(ApiError(2), ApiError(2))
        assertNotEquals(ApiError(2), ApiError(3))
        assertEquals("Failure ApiError(apiErrorType=ADD_CHAT_MESSAGE_ERROR)", ApiError(2).toString())
        assertTrue(PaymentFailure(9).toString().endsWith("(paymentFailureType=PAYMENT_OFFLINE_FAILED)"))
        assertNotEquals(Offline(), Offline())
    }

    @Test
    fun nameTablesRoundTripAndUnknownCodesStaySafe() {
        for (code in 1..8) {
            assertEquals(code, ConstantMappings.queueItemTypeValueOf(ConstantMappings.queueItemTypeToString(code)))
        }
        assertEquals("null", ConstantMappings.queueItemTypeToString(99))
        assertEquals("null", MediaDrmFactory.surveyStatusToString(99))
        val property = PurchasedItemProperty("u", "p", 1, 1, "g", 424242, 1, "k", "v")
        assertEquals(FieldKey.UNSUPPORTED, property.resolveType())
        assertEquals(FieldKey.NAME, property.copy(keyCode = 100002).resolveType())
    }
}
