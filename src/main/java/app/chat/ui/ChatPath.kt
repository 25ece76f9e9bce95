/*
 * Parses a URI string into a ChatPath only when the path's first segment is app, then splits that
 * path on slashes for lookup by index.
 */
package app.chat.ui

import android.net.Uri
import app.util.AppLog

class ChatPath(val path: String) {
    val segments: List<String> = path.split("/")

    fun getSegment(index: Int): String? {
        // Returns null for an index past the end, but a negative index still throws.
        return if (segments.size > index) segments[index] else null
    }
    fun isChatInfoPath():Boolean {
        // Index 0 is the empty text before the leading slash, so /app/chat/42/info splits into "",
        // app, chat, 42 and info, and this returns true.
        return getSegment(2)  == "chat" && getSegment(4) == "info"
    }
    companion object Parser {
        fun parse(uriString: String?): ChatPath? {
            try {
                uriString?.let {
                    return Uri.parse(uriString).path?.let { path ->
                        val segments = path.split("/")
                        if (segments.size > 1 && segments[1] == "app") {
                            return ChatPath(path)
                        }
                        else {
                            return null
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception raised while parsing is logged here and ends as a null result.
                AppLog.logError( "Could not parse uri", e)
            }

            return null
        }
    }
}
