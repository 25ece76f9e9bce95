/*
 * Builds a Handler on a given Looper, preferring an asynchronous one: Handler.createAsync on API
 * 28 and later, the three-argument constructor with async true before that, and a plain Handler as
 * the last fallback.
 */
package app.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
	/**
	 * Any exception while building the main-looper handler here is caught and gives null.
	 */
	init {
		tryCreateDispatcher()
	}

	@JvmField
	@Volatile
	private var choreographer: Choreographer? = null

    private fun tryCreateDispatcher(): HandlerContext? = try {
        HandlerContext(createHandler(Looper.getMainLooper()))
    } catch (t: Throwable) {
        null
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> createHandlerApi28(looper)
        else -> createHandlerJB(looper)
    }

    private fun createHandlerApi28(looper: Looper): Handler =
		Handler::class.java.getDeclaredMethod(
            "createAsync",
			Looper::class.java
        ).invoke(null, looper) as Handler

	/**
	 * Only a missing constructor falls back; other reflection failures reach the caller.
	 */
	private fun createHandlerJB(looper: Looper): Handler = try {
		Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
        ).newInstance(looper, null, true)
    } catch (t: NoSuchMethodException) {
		// Async constructor absent
		Handler(looper)
	}
}
