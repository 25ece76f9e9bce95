/*
 * Room access to chat rows, alone or joined with their local_chat_state row, read directly or
 * observed through LiveData, with writes that return the new row id or the number of rows touched.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.Chat
import app.model.full.ChatWithState
import androidx.lifecycle.LiveData

@Dao
interface CartDao {
    @Query("SELECT * FROM chat")
    fun getAll(): ArrayList<Chat?>

    @Query("SELECT * FROM chat where id = :id")
    fun getChat(id: Long): LiveData<Chat?>

    @Query("SELECT * FROM chat where id = :id")
    fun findById(id: Long): Chat?

    /**
     * The chat with its local state (null when it has none).
     */
    @Query("SELECT chat.*, local_chat_state.* FROM chat LEFT JOIN local_chat_state ON chat.id = local_chat_state.chatId WHERE chat.id = :chatId")
    fun getChatLive(chatId: Long): LiveData<ChatWithState?>

    /**
     * Returns the row id of the new chat.
     */
    @Insert fun insert(chat: Chat?): Long
    @Delete fun delete(chat: Chat?): Int
    @Update fun update(chat: Chat?): Int
    /**
     * The LEFT JOIN keeps chats that have no local_chat_state row, so they are still listed with
     * empty state.
     */
    @Query("SELECT chat.*, local_chat_state.* FROM chat LEFT JOIN local_chat_state ON chat.id = local_chat_state.chatId")
    fun chatsLiveData(): LiveData<List<ChatWithState>>
}
