package com.garnoro.close.api

import android.app.Application
import app.util.ShowUtils
import app.tasks.CloseConfig
import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.base.ApiFailureType
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ChatConverter
import com.garnoro.close.api.converter.ChatMessageConverter
import com.garnoro.close.api.request.AddChatAndJoinRequestDto
import com.garnoro.close.api.request.AddUnverifiedUserRequestDto
import com.garnoro.close.api.request.GetChatMessagesRequestDto
import com.garnoro.close.api.request.GetTimetableRequestDto
import com.garnoro.close.api.request.VerifyUserRequestDto
import com.garnoro.close.api.response.VerifyUserResponseDto
import com.sun.net.httpserver.HttpServer
import failure.ApiError
import failure.Offline
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import firebase.CrashlyticsShadow
import server.BackendServer

/** The API client against the stand-in server (stubs/server), and the failures its callback maps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [CrashlyticsShadow::class],
    instrumentedPackages = ["com.google.firebase.crashlytics"])
class CloserApiTest {
    private val server = BackendServer(0, "test-token").start()

    @Before
    fun pointAtStandIn() {
        System.setProperty("api_base_url", server.baseUrl())
        System.setProperty("api_access_token", "test-token")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("api_base_url")
        System.clearProperty("api_access_token")
    }

    /** Runs one call and waits (on the main looper, where Retrofit delivers) for its outcome. */
    private fun <T> outcome(call: ((T) -> Unit, (ApiFailure) -> Unit) -> Unit): Any? {
        var result: Any? = null
        call({ result = it }, { result = it })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return result
    }

    @Test
    fun aVerifiedUserJoinsTheShowAndReadsItsChat() {
        val client = CloserApiClient(CloseConfig())
        outcome { s, f -> client.addUnverifiedUser(AddUnverifiedUserRequestDto("NL", "+31611111111", "Ann"), s, f) }
        val code = server.verificationCode("+31611111111")
        val verified = outcome { s, f -> client.verifyUser(VerifyUserRequestDto("+31611111111", code), s, f) }
        ShowUtils.emptyValue = (verified as VerifyUserResponseDto).token!! // the token the app keeps at sign-in (OnboardingService)

        val joined = outcome { s, f -> client.addChatAndJoin(AddChatAndJoinRequestDto(showId = 1), s, f) }
        val chat = ChatConverter.convertDtoToModel((joined as com.garnoro.close.api.response.AddChatAndJoinResponseDto).chatDto!!)
        val reply = outcome { s, f -> client.getChatMessages(GetChatMessagesRequestDto(chat.id), s, f) }
        val messages = ChatMessageConverter.convertDtoToModel((reply as com.garnoro.close.api.response.GetChatMessagesResponseDto).chatMessageDtos)

        assertEquals(listOf("Welcome to The Stand-in Show"), messages.map { it.body })
        assertEquals(chat.id, messages.single().chatId)
    }

    @Test
    fun anErrorCodeBecomesTheMatchingApiError() {
        val failure = outcome { s, f -> CloserApiClient(CloseConfig()).getTimetable(GetTimetableRequestDto("no-such-message"), s, f) }
        var converted: Any? = null
        BaseApiFacade().baseFailureCallback { converted = it }(failure as ApiFailure)
        assertEquals(ApiError(59), converted) // GET_TIMETABLE_ERROR
    }

    @Test
    fun aRejectedTokenIsAnHttpError() {
        System.setProperty("api_access_token", "wrong")
        val failure = outcome { s, f -> CloserApiClient(CloseConfig()).getTimetable(GetTimetableRequestDto("x"), s, f) } as ApiFailure
        assertEquals(ApiFailureType.HTTP_ERROR, failure.failureType)
        assertEquals(401L, failure.code)
    }

    @Test
    fun anEmptyReplyAndAnOfflineServerAreFailures() {
        val empty = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        empty.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        empty.start()
        System.setProperty("api_base_url", "http://localhost:${empty.address.port}/")
        val noBody = outcome { s, f -> CloserApiClient(CloseConfig()).getTimetable(GetTimetableRequestDto("x"), s, f) } as ApiFailure
        assertEquals(ApiFailureType.EMPTY_RESPONSE, noBody.failureType)

        empty.stop(0)
        val offline = outcome { s, f -> CloserApiClient(CloseConfig()).getTimetable(GetTimetableRequestDto("x"), s, f) } as ApiFailure
        var converted: Any? = null
        BaseApiFacade().baseFailureCallback { converted = it }(offline)
        assertEquals(Offline::class, converted!!::class)
    }
}
