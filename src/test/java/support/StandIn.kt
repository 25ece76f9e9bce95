package support

import android.os.Looper
import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import com.garnoro.close.persistence.CloseDatabase
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The stand-in server for a test class, with direct Close API calls and waits on the main looper. */
class StandIn {
    val server: BackendServer = BackendServer(0, "test-token").start()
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

    private var signedInPublicId: String? = null

    /** Registers a user through the API as the app would; the user id and API token. */
    fun signIn(phone: String, nickname: String): Pair<Long, String> {
        call("addUnverifiedUser", mapOf("phoneNumber" to phone, "countryCode" to "NL", "nickname" to nickname))
        val reply = call("verifyUser", mapOf("phoneNumber" to phone, "verificationCode" to server.verificationCode(phone)))
        signedInPublicId = (reply["appUserDto"] as Map<*, *>)["publicId"] as String?
        return ((reply["appUserDto"] as Map<*, *>)["id"] as Number).toLong() to reply["token"] as String
    }

    /** Signs in through the API and makes that user the app's own, as the onboarding leaves it; the user id and API token. */
    fun signInOnTheApp(phone: String, nickname: String): Pair<Long, String> {
        val (userId, token) = signIn(phone, nickname)
        val appUserService = (CloseApplication.graph as AppComponentImpl).coreService.get()
        waitFor { appUserService.appUser != null }
        var saved = false
        appUserService.update(appUserService.appUser!!.apply { this.userId = userId; apiToken = token; this.nickname = nickname; publicId = signedInPublicId }) { saved = true }
        waitFor { saved }
        return userId to token
    }

    /** Fetches the home space as the app does, until the chat [chatId] is stored. */
    fun fetchChat(chatId: Long) {
        val graph = CloseApplication.graph as AppComponentImpl
        graph.coreService.get().fetchHomeSpace { }
        waitFor { onWorker { graph.chatDao.get().findById(chatId) } != null }
    }

    /** One Close API call; the reply's data, or empty for an API error. */
    fun call(method: String, data: Map<String, Any?>): Map<*, *> {
        val connection = URL(server.baseUrl() + "v1/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Api-Access-Token", "test-token")
        connection.setRequestProperty("Content-Type", "application/json")
        val body = mapOf("context" to mapOf("method" to method), "data" to data)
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
