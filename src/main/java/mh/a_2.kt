package mh

import kotlin.internal.PlatformImplementations

open class a_2 : PlatformImplementations() {

    // Android SDK level read via reflection; null when it cannot be read or is not positive.
    object a_3 {
        /**
         * lazy caches the result, so the reflection lookup runs at most once.
         */
        val a by lazy {
            try {
                Class.forName("android.os.Build\$VERSION")
                        .getField("SDK_INT")
                        .get(null)
                        .let { it as? Int }
                        ?.takeIf { it > 0 }
            } catch (ex: Throwable) {
                null
            }
        }
    }

    // Throwable.addSuppressed is used unless a known SDK level below 19 was found.
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // For example, SDK 18 takes the base implementation, while 19, or null off Android, calls
        // cause.addSuppressed.
        when (a_3.a) {
            in 0..18 -> super.addSuppressed(cause, exception)
            else -> cause.addSuppressed(exception)
        }
    }
}
