/*
 * Lets an AsyncTimeout interrupt a blocked socket operation by closing the socket once the
 * deadline passes. The timeout is reported as a SocketTimeoutException carrying the given cause,
 * if there is one.
 */
package app.io

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeout(private val socket: Socket) : AsyncTimeout() {

    @Override
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    /**
     * Closing the socket is how the timeout takes effect. A failure to close is logged together
     * with the socket and not passed on to the caller.
     */
    @Override
    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e)
        } catch (e: AssertionError) {
            if (!e.isAndroidGetsocknameError) throw e
            // Only the Android getsockname assertion is logged and swallowed; any other is rethrown.
            logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e)
        }
    }
}
