package com.garnoro.close.ui.onboarding

import android.view.View
import android.widget.EditText
import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.ui.homespace.MainActivity
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import firebase.CrashlyticsShadow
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

/** Onboarding: a new user signs up with phone and SMS code, names themself, adds a show by code and lands on the home screen. */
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

    private val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun visible(id: Int) = waitFor { view<View>(id).isShown }

    private fun click(id: Int) = view<View>(id).findViewById<View>(R.id.button).apply { waitFor { isEnabled } }.performClick()

    private fun signUpWithCode(code: (String) -> String) {
        click(R.id.signUpButton)
        visible(R.id.phoneNumberInputField)
        view<EditText>(R.id.phoneNumberInputField).setText("+31 6 11111111")
        click(R.id.nextButton)
        visible(R.id.verificationCodeInputFirst)
        val sms = code(standIn.server.verificationCode("+31611111111"))
        view<EditText>(R.id.verificationCodeInputFirst).setText(sms.substring(0, 3))
        view<EditText>(R.id.verificationCodeInputSecond).setText(sms.substring(3))
    }

    @Test
    fun aNewUserSignsUpAddsAShowAndReachesTheHomeScreen() {
        signUpWithCode { it }
        visible(R.id.nameInputField)
        view<EditText>(R.id.nameInputField).setText("Nova")
        click(R.id.nextButton)
        visible(R.id.showCodeInputField)
        view<EditText>(R.id.showCodeInputField).setText("SHOW1")
        click(R.id.nextButton)
        visible(R.id.acceptPrivacyButton)
        click(R.id.acceptPrivacyButton)
        // skip or "no invite", as the remote config chooses; both end onboarding here
        waitForValue { listOf(R.id.skipButton, R.id.noInviteButton).map { view<View>(it) }.firstOrNull { it.isShown } }.performClick()
        val started = waitForValue { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertFalse((CloseApplication.graph as AppComponentImpl).coreService.get().appUser!!.apiToken.isNullOrEmpty())
    }

    @Test
    fun aWrongSmsCodeShowsItsErrorAndStaysOnTheCodeStep() {
        signUpWithCode { if (it == "000000") "111111" else "000000" }
        val codeView = view<VerificationCodeView>(R.id.verificationCodeView)
        assertEquals(activity.getString(R.string.onboarding_error_verification_code_invalid), waitForValue { codeView.error })
        assertTrue(codeView.isShown)
    }
}
