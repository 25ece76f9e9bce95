package app.chat.message

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.ViewState
import app.model.ShopProduct
import app.util.PriceFormatter
import com.adyen.checkout.core.model.PaymentResultCode
import com.adyen.checkout.ui.internal.common.activity.CheckoutActivity
import com.garnoro.close.R
import com.garnoro.close.ui.chat.ChatActivity
import firebase.CrashlyticsShadow
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import support.StandIn
import support.waitFor
import support.waitForValue

/** The message detail sheet as the chat opens it: shop products and their payment, surveys and web pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ChatMessageDialogTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private var chatId = 0L
    private lateinit var controller: ActivityController<ChatActivity>

    @After
    fun noCheckoutResult() {
        CheckoutActivity.nextResult = null
    }

    /** Opens a registered user's chat in which the show has posted the message [post] makes. */
    private fun openChatWith(post: (Long) -> Unit) {
        standIn.signInOnTheApp("+31655555555", "Buyer")
        chatId = ((standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>)["id"] as Number).toLong()
        post(chatId)
        standIn.fetchChat(chatId)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("com.garnoro.close.CHAT_ID", chatId)
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
    }

    private fun texts(view: View): List<String> =
        ((view as? TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the view in the chat list showing [text] (the row, or the button with that text); the sheet it opens, once filled. */
    private fun tapInChat(text: String): ChatMessageDialog {
        val list = controller.get().findViewById<RecyclerView>(R.id.chatRecyclerView)
        val row = waitForValue { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } }
        (findView(row) { it is Button && it.text == text } ?: row).performClick()
        val chat = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val dialog = waitForValue { chat.childFragmentManager.findFragmentByTag("ChatMessageDetailFragment") as ChatMessageDialog? }
        waitFor { dialog.view?.visibility == View.VISIBLE }
        return dialog
    }

    private fun findView(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findView(group.getChildAt(it), match) } }

    private fun ChatMessageDialog.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun ChatMessageDialog.quantities(): List<Any?> =
        requireView().findViewById<Spinner>(R.id.shopProductQuantityAmountSpinner).let { s -> (0 until s.count).map { s.getItemAtPosition(it) } }
    private fun ChatMessageDialog.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun openProduct(min: Long, max: Long, start: Long, vararg paymentOptions: String): ChatMessageDialog {
        openChatWith { standIn.server.postShopProduct(it, min, max, start, paymentOptions.toList()) }
        return tapInChat("Programme booklet").also { waitFor { it.quantities().isNotEmpty() } }
    }

    /** Buys the product through the checkout, which answers [result]; the sheet's payment status. */
    private fun buyThroughCheckout(dialog: ChatMessageDialog, result: PaymentResultCode?): Pair<Int, Int?> {
        dialog.requireView().findViewById<Button>(R.id.shopProductBuyButton).performClick()
        val activity = shadowOf(controller.get())
        val checkout = waitForValue { activity.nextStartedActivityForResult }
        assertEquals(listOf("Programme booklet x1"), standIn.server.openOrder(chatId))
        CheckoutActivity.nextResult = result
        val screen = shadowOf(Robolectric.buildActivity(CheckoutActivity::class.java, checkout.intent).setup().get())
        activity.receiveResult(checkout.intent, screen.resultCode, screen.resultIntent)
        val status = waitForValue { dialog.viewModel.paymentResult.value?.takeIf { it.shopStatusType != 3 } }
        return status.shopStatusType to status.statusData?.paymentFailureType
    }

    @Test
    fun tappingAShopProductOpensItsSheetWithProductPriceAndQuantities() {
        val dialog = openProduct(1, 5, 1, "ADYEN", "OFFLINE")
        assertEquals("Programme booklet", dialog.text(R.id.chatMessageDetailTitle))
        assertEquals("€10.00", dialog.requireView().findViewById<View>(R.id.chatMessageDetailShopProductActionBar).let { bar -> bar.findViewById<TextView>(R.id.shopProductPrice).text.toString() })
        assertEquals(listOf(1, 2, 3, 4, 5), dialog.quantities())
    }

    @Test
    fun buyingAddsTheProductToTheOpenOrderAndAPaidCheckoutClosesTheSheet() {
        val dialog = openProduct(1, 5, 1, "ADYEN")
        assertEquals(4 to null, buyThroughCheckout(dialog, PaymentResultCode.AUTHORIZED))
        waitFor { dialog.isRemoving || !dialog.isAdded }
    }

    @Test
    fun aCancelledCheckoutReachesTheSheetAsCancelled() {
        val dialog = openProduct(1, 5, 1, "ADYEN")
        assertEquals(5 to 4, buyThroughCheckout(dialog, null))
        assertTrue(dialog.isAdded)
    }

    @Test
    fun aRefusedPaymentReachesTheSheetAsRefused() {
        val dialog = openProduct(1, 5, 1, "ADYEN")
        assertEquals(5 to 6, buyThroughCheckout(dialog, PaymentResultCode.REFUSED))
    }

    @Test
    fun anOfflinePaymentIsConfirmedAndCompletedAgainstTheServer() {
        val dialog = openProduct(1, 5, 2, "OFFLINE")
        dialog.requireView().findViewById<Button>(R.id.shopProductBuyButton).performClick()
        val confirm = waitForValue { ShadowAlertDialog.getLatestDialog() as AlertDialog? }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { dialog.viewModel.paymentResult.value?.shopStatusType == 4 }
        assertEquals(listOf("Programme booklet 2000"), standIn.server.purchasedItems(chatId))
        assertEquals(emptyList<String>(), standIn.server.openOrder(chatId))
    }

    @Test
    fun theSheetLoadsItsMessagesShowForItsAnalyticsAndThenShowsItsState() {
        val dialog = openProduct(1, 5, 1, "ADYEN")
        waitFor { dialog.viewModel.uiState.value == ViewState.SHOW }
        assertEquals(1L, dialog.viewModel.analyticsInfo!!.id)
    }

    @Test
    fun aSurveyMessageShowsTheSurveyActionBar() {
        openChatWith { standIn.server.postSelectorSurvey(it, listOf("Encore", "Finale")) }
        val dialog = tapInChat(RuntimeEnvironment.getApplication().getString(R.string.survey_selector_button_open))
        assertTrue(dialog.visible(R.id.chatMessageDetailSurveyActionView))
        assertFalse(dialog.visible(R.id.chatMessageDetailShopProductActionBar))
        assertFalse(dialog.visible(R.id.chatMessageDetailWebPageActionBar))
    }

    @Test
    fun aWebPageMessageShowsTheWebPageActionBar() {
        openChatWith { standIn.server.postWebPage(it, "Programme", "Read online", standIn.server.baseUrl() + "programme") }
        val dialog = tapInChat("Programme")
        assertTrue(dialog.visible(R.id.chatMessageDetailWebPageActionBar))
        assertEquals("Read online", dialog.text(R.id.webPageButton))
        assertFalse(dialog.visible(R.id.chatMessageDetailShopProductActionBar))
        dialog.requireView().findViewById<Button>(R.id.webPageButton).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(standIn.server.baseUrl() + "programme", opened.getStringExtra("com.garnoro.close.WEB_PAGE_URL"))
    }

    @Test
    fun onlyQuantitiesWithinTheLimitsCanBeChosenStartingAtTheStartQuantity() {
        val dialog = openProduct(2, 4, 3, "ADYEN")
        val spinner = dialog.requireView().findViewById<Spinner>(R.id.shopProductQuantityAmountSpinner)
        assertEquals(listOf(2, 3, 4), dialog.quantities())
        assertEquals(3, spinner.selectedItem)
        assertEquals("€30.00", dialog.text(R.id.shopProductPrice))
        spinner.setSelection(2)
        waitFor { dialog.text(R.id.shopProductPrice) == "€40.00" }
        assertEquals(4, dialog.viewModel.messageBuffer.getQuantity(dialog.viewModel.messageData.value!!.shopProductFull!!.shopProduct))
    }

    @Test
    fun pricesAreFormattedInTheCurrencysUnitsWithItsSymbol() {
        assertEquals("$19.99", PriceFormatter.formatPrice(1999, "USD"))
        assertEquals("¥1,500", PriceFormatter.formatPrice(1500, "JPY"))
        assertNull(PriceFormatter.formatPrice(1999, "XYZ"))
        assertNull(PriceFormatter.formatPrice(null, "EUR"))
    }

    @Test
    fun aProductsTotalIsItsPriceTimesTheQuantityAndNoneWithoutAPrice() {
        val product = ShopProduct("p", 0, 0, 0, "Booklet", null, 1, 5, 1, null, "EUR", 207, 43, 250, listOf("ADYEN"))
        assertEquals("€7.50", product.formatTotal(3))
        assertNull(product.copy(priceInclTax = 0).formatTotal(3))
        assertNull(product.formatTotal(null))
    }
}
