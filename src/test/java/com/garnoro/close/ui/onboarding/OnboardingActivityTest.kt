package com.garnoro.close.ui.onboarding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import app.di.AppComponentImpl
import app.util.ShowUtils
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.ui.homespace.MainActivity
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.PasteActionEditText
import com.google.android.material.textfield.TextInputLayout
import firebase.CrashlyticsShadow
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.StandIn
import support.waitFor
import support.waitForValue

/** Onboarding: a new user signs up with phone and SMS code, names themself, adds a show or chat by code and lands on the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class OnboardingActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    @After
    fun newInstallNext() = standIn.newInstall()

    private val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun visible(id: Int) = waitFor { view<View>(id).isShown }

    private fun click(id: Int) = view<View>(id).findViewById<View>(R.id.button).apply { waitFor { isEnabled } }.performClick()

    private fun error(layout: Int) = waitForValue { view<TextInputLayout>(layout).error?.toString() }

    private fun paste(field: Int, text: String) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("sms", text))
        view<PasteActionEditText>(field).onTextContextMenuItem(android.R.id.paste)
    }

    /** Phone number, then the SMS code pasted as "123-456"; [phone] is the national number. */
    private fun signUpWithCode(phone: String, code: (String) -> String) {
        click(R.id.signUpButton)
        visible(R.id.phoneNumberInputField)
        view<EditText>(R.id.phoneNumberInputField).setText("+31 $phone")
        click(R.id.nextButton)
        visible(R.id.verificationCodeInputFirst)
        val sms = code(standIn.server.verificationCode("+31$phone"))
        paste(R.id.verificationCodeInputFirst, sms.substring(0, 3) + "-" + sms.substring(3))
    }

    private fun signUpAndEnterCode(phone: String, accessCode: String) {
        signUpWithCode(phone) { it }
        visible(R.id.nameInputField)
        view<EditText>(R.id.nameInputField).setText("Nova")
        click(R.id.nextButton)
        visible(R.id.showCodeInputField)
        view<EditText>(R.id.showCodeInputField).setText(accessCode)
        click(R.id.nextButton)
    }

    @Test
    fun aNewUserSignsUpAddsAShowAndReachesTheHomeScreen() {
        signUpAndEnterCode("611111111", "SHOW1")
        visible(R.id.acceptPrivacyButton)
        click(R.id.acceptPrivacyButton)
        // skip or "no invite", as the remote config chooses; both end onboarding here
        waitForValue { listOf(R.id.skipButton, R.id.noInviteButton).map { view<View>(it) }.firstOrNull { it.isShown } }.performClick()
        val started = waitForValue { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertFalse((CloseApplication.graph as AppComponentImpl).coreService.get().appUser!!.apiToken.isNullOrEmpty())
        // the home space gets onboarding's two flags: just onboarded, and whether the chat it opens sends its storage values
        val home = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        val chat = waitForValue { shadowOf(home.get()).nextStartedActivity }
        assertEquals(true, home.get().homeFragment!!.viewModel!!.hasLoaded)
        assertEquals(started.extras!!.get("send_storage_values"), chat.extras!!.get("com.garnoro.close.SHOULD_SEND_STORAGE_VALUES"))
    }

    @Test
    fun aChatCodeJoinsThatChatAfterThePrivacyStep() {
        val friend = standIn.signIn("+31622222222", "Friend").second
        val chatId = ((standIn.call("addChatAndJoin", mapOf("showId" to 1), friend)["chatDto"] as Map<*, *>)["id"] as Number).toLong()
        val code = (standIn.call("generateShareLink", mapOf("chatId" to chatId), friend)["url"] as String).substringAfterLast("/")
        signUpAndEnterCode("644444444", code)
        visible(R.id.acceptPrivacyButton)
        click(R.id.acceptPrivacyButton)
        val started = waitForValue { shadowOf(activity).nextStartedActivity }
        assertEquals(chatId, started.getSerializableExtra("chat_id"))
        val myChats = standIn.call("getHomeSpace", emptyMap<String, Any>())["chatDtos"] as List<*>
        assertTrue(myChats.any { ((it as Map<*, *>)["id"] as Number).toLong() == chatId })
    }

    @Test
    fun aWrongSmsCodeShowsItsErrorAndStaysOnTheCodeStep() {
        signUpWithCode("633333333") { if (it == "000000") "111111" else "000000" }
        val codeView = view<VerificationCodeView>(R.id.verificationCodeView)
        assertEquals(activity.getString(R.string.onboarding_error_verification_code_invalid), waitForValue { codeView.error })
        assertTrue(codeView.isShown)
    }

    @Test
    fun aWrongPhoneNumberShowsItsError() {
        click(R.id.signUpButton)
        visible(R.id.phoneNumberInputField)
        view<EditText>(R.id.phoneNumberInputField).setText("+31 61234567890123")
        click(R.id.nextButton)
        assertEquals(activity.getString(R.string.onboarding_error_phone_invalid), error(R.id.phoneNumberInputLayout))
    }

    @Test
    fun anUnknownShowCodeShowsItsErrorAndStaysOnTheCodeStep() {
        signUpAndEnterCode("655555555", "NOSUCHSHOW")
        assertEquals(activity.getString(R.string.onboarding_error_show_code_not_found), error(R.id.showCodeInputLayout))
        assertTrue(view<View>(R.id.showCodeInputField).isShown)
    }

    @Test
    fun theNextButtonOfThePhoneStepWaitsForFourDigitsAfterThePastedCountryCode() {
        click(R.id.signUpButton)
        visible(R.id.phoneNumberInputField)
        val next = view<View>(R.id.nextButton).findViewById<View>(R.id.button)
        val field = view<EditText>(R.id.phoneNumberInputField)
        field.setText("061")
        assertFalse(next.isEnabled)
        field.setText("0612")
        assertTrue(next.isEnabled)
        field.setText("")
        field.setText("0031 6 12")
        assertEquals("612", field.text.toString())
        assertFalse(next.isEnabled)
    }

    @Test
    fun aPhoneNumberIsMadeInternationalWithTheCountryCallingCode() {
        assertEquals("+31612345678", ShowUtils.normalizePhoneNumber("31", "06-1234 5678"))
        assertEquals("+31612345678", ShowUtils.normalizePhoneNumber("31", "0031612345678"))
        assertEquals("+31612345678", ShowUtils.normalizePhoneNumber("31", "+310612345678"))
        assertEquals("+31612345678", ShowUtils.normalizePhoneNumber("31", "612345678"))
        assertEquals("+4412345", ShowUtils.normalizePhoneNumber("31", "+4412345"))
    }

    @Test
    fun aDashedCodePastedIntoTheSecondHalfFillsBothHalves() {
        paste(R.id.verificationCodeInputSecond, "123-456")
        assertEquals("123", view<EditText>(R.id.verificationCodeInputFirst).text.toString())
        assertEquals("456", view<EditText>(R.id.verificationCodeInputSecond).text.toString())
    }

    @Test
    fun aCodeWithoutADashIsSplitAndALoneGroupGoesIntoTheFieldPastedIn() {
        paste(R.id.verificationCodeInputFirst, "654321")
        assertEquals("654", view<EditText>(R.id.verificationCodeInputFirst).text.toString())
        assertEquals("321", view<EditText>(R.id.verificationCodeInputSecond).text.toString())
        view<EditText>(R.id.verificationCodeInputSecond).setText("")
        paste(R.id.verificationCodeInputSecond, "code: 789")
        assertEquals("654", view<EditText>(R.id.verificationCodeInputFirst).text.toString())
        assertEquals("789", view<EditText>(R.id.verificationCodeInputSecond).text.toString())
    }
}
