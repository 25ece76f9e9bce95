package com.garnoro.close.ui.onboarding

import android.content.SharedPreferences
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import app.onboarding.OnboardingFragment
import com.garnoro.close.R
import com.google.android.material.textfield.TextInputLayout
import firebase.CrashlyticsShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.StandIn
import support.waitFor
import support.waitForValue

/** Onboarding without a server: the phone step's failures start the back-off cooldown. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class OnboardingOfflineTest {
    companion object {
        private val standIn = StandIn()

        private var offline = false

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        fun goOffline() {
            if (!offline) standIn.server.stop()
            offline = true
        }
    }

    /** The preferences the app keeps the back-off in (its view model's application's). */
    private lateinit var preferences: SharedPreferences

    /** Opens the phone step with [number] typed in, offline, after [earlierFailures] stored failures. */
    private fun phoneStep(number: String, earlierFailures: Int = 0): OnboardingActivity {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).create().start()
        val activity = controller.get()
        preferences = PreferenceManager.getDefaultSharedPreferences((activity.supportFragmentManager.fragments[0] as OnboardingFragment).viewModel!!.applicationContext)
        preferences.edit().putInt("com.garnoro.close.FAILED_REQUEST_ATTEMPT", earlierFailures).remove("com.garnoro.close.FAILED_REQUEST_DEADLINE").commit()
        controller.postCreate(null).resume().visible()
        activity.findViewById<View>(R.id.signUpButton).findViewById<View>(R.id.button).apply { waitFor { isEnabled } }.performClick()
        val phone = activity.findViewById<EditText>(R.id.phoneNumberInputField)
        waitFor { phone.isShown }
        phone.setText(number)
        goOffline()
        return activity
    }

    private fun next(activity: OnboardingActivity) =
        activity.findViewById<View>(R.id.nextButton).findViewById<View>(R.id.button).apply { waitFor { isEnabled } }.performClick()

    @After
    fun newInstallNext() {
        standIn.newInstall()
        preferences.edit().clear().commit()
    }

    @Test
    fun aSecondFailureLocksThePhoneStepForAMinuteKeptInThePreferences() {
        val activity = phoneStep("+31 6 66666666")
        val layout = activity.findViewById<TextInputLayout>(R.id.phoneNumberInputLayout)
        next(activity)
        assertEquals(activity.getString(R.string.failure_offline), waitForValue { layout.error?.toString() })
        next(activity)
        assertEquals(activity.getString(R.string.failure_offline_1_minute), waitForValue { layout.error?.toString()?.takeIf { it != activity.getString(R.string.failure_offline) } })
        assertEquals(2, preferences.getInt("com.garnoro.close.FAILED_REQUEST_ATTEMPT", 0))
        val wait = preferences.getLong("com.garnoro.close.FAILED_REQUEST_DEADLINE", 0) - System.currentTimeMillis()
        assertTrue(wait in 55_000..60_000)
        assertFalse(activity.findViewById<EditText>(R.id.phoneNumberInputField).isEnabled)
    }

    @Test
    fun theFailureCountKeptInThePreferencesSetsTheWaitUpToHalfAnHour() {
        val waits = (2..6).map { earlierFailures ->
            val activity = phoneStep("+31 6 88888888", earlierFailures)
            val start = System.currentTimeMillis()
            next(activity)
            val deadline = waitForValue { preferences.getLong("com.garnoro.close.FAILED_REQUEST_DEADLINE", 0).takeIf { it > 0 } }
            ((deadline - start + 999) / 1000 / 60).toInt()
        }
        assertEquals(listOf(2, 4, 10, 30, 30), waits)
    }
}
