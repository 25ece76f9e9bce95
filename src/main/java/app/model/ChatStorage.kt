/*
 * Holds one named key and value entry tied to a chat and a show.
 */
package app.model

import androidx.activity.h_2

/**
 * Overrides neither equals nor hashCode, so two instances with the same values are still different
 * objects in sets and maps.
 */
class ChatStorage(@JvmField val id: Long,
                  @JvmField
                  val chatId: Long,
                  @JvmField
                  val showId: Long,
                  @JvmField
                  var type: Int,
                  @JvmField
                  var name: String,
                  @JvmField
                  var value: String) {

    /**
     * Leaves id out and prints type through h_2.H rather than as the raw int.
     */
    override fun toString(): String {
        return "ChatStorage(chatId=$chatId, " +
                "showId=$showId, " +
                "type=${h_2.H(type)}, " +
                "name='$name', " +
                "value='$value')"
    }
}
