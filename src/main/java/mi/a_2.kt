/*
 * OkHttp interceptor that finds a healthy connection and codec for the call and wraps them in an
 * Exchange. It registers that exchange on the call, then forwards the request through a copy of
 * the chain that carries it. Under the call's lock it first checks that exchanges are still
 * expected and that no body is open. Connection failures are recorded on the exchange finder and
 * rethrown as RouteException.
 */
package mi

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.RouteException
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

/**
 * Opens an exchange for the call and hands it to the rest of the chain.
 */
object a_2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val call = realChain.call

        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }

        val exchangeFinder = call.exchangeFinder!!
        val client = call.client
        val codec = try {
            // The last argument asks for extra health checks for every method except GET.
            exchangeFinder
                .findHealthyConnection(
                    realChain.connectTimeoutMillis,
                    realChain.readTimeoutMillis,
                    realChain.writeTimeoutMillis,
                    client.pingIntervalMillis,
                    client.retryOnConnectionFailure,
                    realChain.request.method != "GET"
                )
                .newCodec(client, realChain)
        } catch (e: RouteException) {
            exchangeFinder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            exchangeFinder.trackFailure(e)
            // Plain IOExceptions are wrapped, so callers see a single route failure type.
            throw RouteException(e)
        }

        val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        // Cancellation is checked after the exchange is attached, so a cancel during connection
        // setup still stops the call.
        if (call.canceled) {
            throw IOException("Canceled")
        }

        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
