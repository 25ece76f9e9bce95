package com.garnoro.close.ui.onboarding

import android.view.View
import com.garnoro.close.R
import com.garnoro.close.ui.homespace.MainActivity
import firebase.CrashlyticsShadow
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The add-chat flow from the home screen: a show code from the discovery tab runs the onboarding steps from the code on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class AddChatFlowTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    @After
    fun newInstallNext() = standIn.newInstall()

    @Test
    fun aShowCodeFromDiscoveryAddsAChatAfterThePrivacyStep() {
        standIn.signInOnTheApp("+31677777777", "Home")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectDiscoveryTab(true)
        val explorer = FlutterEngineCache.getInstance().get("flutter_engine_id")!!.dartExecutor.binaryMessenger.handlers["nl.garnoro.close.flutter/explorer"]!!
        var answer: Any? = null
        explorer.onMethodCall(MethodCall("startAddChatByAccessCode", mapOf("accessCode" to "SHOW1")), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        assertEquals(true, answer)
        val onboarding = waitForValue {
            main.homeFragment!!.childFragmentManager.findFragmentByTag("ONBOARDING_DIALOG_TAG")
                ?.childFragmentManager?.findFragmentByTag("ONBOARDING_FRAGMENT_TAG")?.view
        }
        val privacy = onboarding.findViewById<View>(R.id.acceptPrivacyButton)
        waitFor { privacy.isShown }
        privacy.findViewById<View>(R.id.button).apply { waitFor { isEnabled } }.performClick()
        waitForValue { listOf(R.id.skipButton, R.id.noInviteButton).map { onboarding.findViewById<View>(it) }.firstOrNull { it.isShown } }.performClick()
        val started = waitForValue { shadowOf(main).nextStartedActivity }
        val chatId = started.getSerializableExtra("chat_id") as Long
        val myChats = standIn.call("getHomeSpace", emptyMap<String, Any>())["chatDtos"] as List<*>
        assertTrue(myChats.any { ((it as Map<*, *>)["id"] as Number).toLong() == chatId && (it["showId"] as Number).toLong() == 1L })
    }
}
