package app.util

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * A null chatId clears only the stored id. A null isInInfoSpace removes the flag. A null context
 * writes nothing and only logs.
 */
fun saveOpenChat(context: Context?, chatId: Long?, isInInfoSpace: Boolean?) {
    if (context != null) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (chatId != null) {
            preferences.edit().let {
                it.putLong("com.garnoro.close.OPEN_CHAT_ID", chatId)
                if (isInInfoSpace != null) {
                    it.putBoolean("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE", isInInfoSpace)
                } else {
                    it.remove("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE")
                }
                it.apply()
            }
        } else {
            preferences.edit().remove("com.garnoro.close.OPEN_CHAT_ID").apply()
        }
    } else {
        androidx.activity.h_2.w("No context for shared preference save", null)
    }
}
