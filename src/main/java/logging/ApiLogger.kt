package logging

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Collects the lines HttpLoggingInterceptor writes for the SmartAccess calls, so a failure can be
 * logged together with its request and reply.
 */
class ApiLogger : HttpLoggingInterceptor.Logger {
    private val lines = StringBuilder()

    override fun log(message: String) {
        synchronized(lines) { lines.append(message).append('\n') }
    }

    fun getLog(): String = synchronized(lines) { lines.toString() }

    fun clear() {
        synchronized(lines) { lines.setLength(0) }
    }
}
