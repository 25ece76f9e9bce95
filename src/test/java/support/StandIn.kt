package support

import android.os.Looper
import app.di.AppComponentImpl
import app.model.AppUser
import app.util.ShowUtils
import com.garnoro.close.CloseApplication
import com.garnoro.close.model.transfer.VerifyUser
import com.garnoro.close.persistence.CloseDatabase
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The stand-in server for a test class (on [port], by default a free one), with direct Close API calls and waits on the main looper. */
class StandIn(port: Int = 0) {
    val server: BackendServer = BackendServer(port, "test-token").start()
    private val moshi = Moshi.Builder().build()

    /** Points the app (CloseConfig) at this server; call before the app starts (in @BeforeClass). */
    fun pointAppHere() {
        newInstall()
        System.setProperty("api_base_url", server.baseUrl())
        System.setProperty("api_access_token", "test-token")
        System.setProperty("socket_url", server.socketUrl())
    }

    /**
     * The next app starts on an empty database, as a new install does: the app keeps its database in
     * a process-wide singleton, which outlives a test's application. Call in @After where a test's
     * app user must not carry over to the next test.
     */
    fun newInstall() {
        CloseDatabase.instance = null
    }

    /** Registers a user through the API as the app would; the user id and API token. */
    fun signIn(phone: String, nickname: String): Pair<Long, String> {
        call("addUnverifiedUser", mapOf("phoneNumber" to phone, "countryCode" to "NL", "nickname" to nickname))
        val reply = call("verifyUser", mapOf("phoneNumber" to phone, "verificationCode" to server.verificationCode(phone)))
        return ((reply["appUserDto"] as Map<*, *>)["id"] as Number).toLong() to reply["token"] as String
    }

    /** Signs in as the onboarding does (the app verifies the SMS code), so the user is the app's own; the user id and API token. */
    fun signInOnTheApp(phone: String, nickname: String): Pair<Long, String> {
        val graph = CloseApplication.graph as AppComponentImpl
        waitFor { graph.coreService.get().appUser != null }
        call("addUnverifiedUser", mapOf("phoneNumber" to phone, "countryCode" to "NL", "nickname" to nickname))
        var verified: AppUser? = null
        graph.onboardingService().verifyUser(VerifyUser(phone, server.verificationCode(phone)), { verified = it }, { })
        val appUser = waitForValue { verified }
        return appUser.userId!! to appUser.apiToken!!
    }

    /** Fetches the home space as the app does, until the chat [chatId] is stored. */
    fun fetchChat(chatId: Long) {
        val graph = CloseApplication.graph as AppComponentImpl
        graph.coreService.get().fetchHomeSpace { }
        waitFor { onWorker { graph.chatDao.get().findById(chatId) } != null }
    }

    /** One Close API call as the user of [token] (by default the app's own); the reply's data, or empty for an API error. */
    fun call(method: String, data: Map<String, Any?>, token: String = ShowUtils.emptyValue): Map<*, *> {
        val connection = URL(server.baseUrl() + "v1/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Api-Access-Token", "test-token")
        connection.setRequestProperty("Content-Type", "application/json")
        val body = mapOf("context" to mapOf("method" to method, "token" to token), "data" to data)
        connection.outputStream.use { it.write(moshi.adapter(Map::class.java).toJson(body).toByteArray()) }
        val reply = connection.inputStream.use { moshi.adapter(Map::class.java).fromJson(it.readBytes().decodeToString())!! }
        return reply["data"] as Map<*, *>? ?: emptyMap<String, Any>()
    }
}

fun <T> onWorker(block: () -> T): T {
    var result: Result<T>? = null
    Thread { result = runCatching(block) }.apply { start(); join() }
    return result!!.getOrThrow()
}

fun waitFor(condition: () -> Boolean) = waitForValue { if (condition()) true else null }

fun <T> waitForValue(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        assertNotNull("timed out", if (System.currentTimeMillis() < deadline) Unit else null)
        Thread.sleep(20)
    }
}
