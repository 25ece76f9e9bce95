package app.sync

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.edit
import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.application.AlarmReceiver
import com.garnoro.close.utils.LogForCrashlyticsException
import androidx.preference.PreferenceManager
import app.model.AppUser
import app.model.Chat
import com.garnoro.close.model.transfer.AccessExistingChatInfo
import com.garnoro.close.model.transfer.AccessInfoFailure
import com.garnoro.close.model.transfer.AccessJoinChatInfo
import com.garnoro.close.model.transfer.AccessNewShowInfo
import failure.Failure
import app.model.LocalChatState
import app.dao.AccountDao
import app.dao.CartDao
import app.dao.LogDao
import app.dao.OrderDao
import app.util.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Synchronizes local [Chat] and [ChatMessage] rows with the server and tracks unread state.
 */
class ChatSyncManager(
    val application: Application,
    val chatDao: CartDao,
    @JvmField
    val chatApiFacade: ChatApiFacade,
    val localChatStateDao: LogDao,
    val preloadedChatMessageDao: OrderDao,
    val chatMessageDao: AccountDao,
    val purchasedItemCollectionService: PurchasedItemStore,
    val imageService: ImageService
) {

    /** Cancels any scheduled alarms for preloaded messages in the given chat, then deletes all of them. */
    fun cancelMessageAlarms(chatId: Long) {
        // All preloaded messages of the chat are loaded because every one is deleted at the end,
        // not only those that had an alarm.
        val messages = preloadedChatMessageDao.findByUserId(chatId)
        val messagesWithAlarms =
            messages.filterNotNull().filter {
                // Only trigger type 2 messages had an alarm scheduled, so only they need a
                // matching PendingIntent to cancel.
                it.triggerType.toInt() == 2
            }

        messagesWithAlarms.forEach {
            val context: Context = application
            val chatMessageUuid = it.uuid
            // The request code is the uuid's hash, so it must be derived exactly as when the alarm
            // was scheduled or cancel will not match it.
            val requestCode = chatMessageUuid.hashCode()
            // Intent target and extra must also equal the scheduling side; PendingIntent matching
            // compares request code, component and action, not extras.
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", chatMessageUuid)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 (API 31) a mutability flag is mandatory, otherwise
                    // getBroadcast throws.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }

        // Runs even when no message had an alarm, and with an empty list when the chat has no
        // preloaded messages.
        preloadedChatMessageDao.deleteAll(messages)
    }

    /**
     * Increments the unread info or unread chat message counter for the given chat;
     * for chat messages the not-downloaded counter is reset.
     */
    fun updateLocalState(
        chatId: Long,
        isInfo: Boolean
    ) {
        // A chat with no stored state starts from a fresh LocalChatState, so the first increment
        // yields a count of 1.
        var localChatState = localChatStateDao.findById(chatId)
        if (localChatState == null) {
            localChatState = LocalChatState(chatId = chatId)
        }
        if (isInfo) {
            localChatState = localChatState.copy(
                unreadInfoMessages = localChatState.unreadInfoMessages + 1
            )
        } else {
            // A message that arrived here counts as downloaded, so the pending download counter is
            // cleared while unread grows by one.
            localChatState = localChatState.copy(
                notDownloadedChatMessages = 0,
                unreadChatMessages = localChatState.unreadChatMessages + 1
            )
        }
        // Insert writes the whole state, covering both the new and the existing row.
        localChatStateDao.insert(localChatState)
    }

    /** Returns the local [Chat] with [id], or null if it does not exist. */
    fun getChat(id: Long): Chat? =
        chatDao.findById(id)

    /**
     * Sends the "ctm_" parameters of the stored deep link query as show flow storage values
     * for [chat] and removes the stored query once that succeeded.
     */
    fun sendDeepLinkStorage(chat: Chat) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(application)
        // Absent or empty stored query means nothing is sent and the preference is left untouched.
        val deeplinkQueryString = preferences.getString("com.garnoro.close.DEEPLINK_QUERY", null)
        val map =
            if (!deeplinkQueryString.isNullOrEmpty()) {
                // A dummy scheme and host are prepended only so Uri can parse the bare query
                // string; only the parameters are used.
                val uri = Uri.parse("http://some/url?$deeplinkQueryString")
                val queryParameters = HashMap<String, String>()
                for (key in uri.queryParameterNames) {
                    val value = uri.getQueryParameter(key)
                    // Keys without a value are skipped; for repeated keys only the first value is
                    // kept.
                    if (value != null) {
                        queryParameters[key] = value
                    }
                }
                queryParameters.filter {
                    // The prefix match ignores case, so "CTM_x" is sent as well; keys keep their
                    // original case.
                    it.key.startsWith("ctm_", true)
                }
            } else {
                null
            }

        // Nothing is sent when no parameter carries the prefix, and the stored query then stays in
        // place.
        if (!map.isNullOrEmpty()) {
            chatApiFacade.setShowFlowStorageValues(
                chatId = chat.id,
                showId = chat.showId,
                storageValues = map,
                successCallback = {
                    val context = application
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    preferences.edit {
                        // Removed only on success, so a failed call leaves the query to be sent
                        // again on a later attempt.
                        remove("com.garnoro.close.DEEPLINK_QUERY")
                    }
                },
                failureCallback = {
                    AppLog.logException(
                        LogForCrashlyticsException(
                            "setShowFlowStorageValues failed because of failure:$it",
                            null
                        )
                    )
                }
            )
        }
    }

    /** Replaces the local chat list with [chats] in the background (UpdateFullListCoroutine). */
    fun updateFullList(chats: List<Chat>, appUser: AppUser?) {
        GlobalScope.launch(Dispatchers.IO) {
            UpdateFullListCoroutine(this@ChatSyncManager, chats, appUser).run()
        }
    }

    /** Reads the stored chat [chatId] on the IO dispatcher and hands it (or null) to [callback] on the main thread. */
    fun getChatById(chatId: Long, callback: (Chat?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            getChatByIdContinuation(chatId, callback)
        }
    }

    /**
     * Asks the server what [accessCode] leads to: a new show, or a chat (to join, or one the user is
     * already in); a code the server does not know goes to [failureCallback].
     */
    fun getAccessCodeInfo(accessCode: String, successCallback: (AccessCodeAssociation) -> Unit, failureCallback: (Failure) -> Unit) {
        chatApiFacade.getAccessCodeInfo(accessCode, { accessInfo ->
            when (accessInfo) {
                is AccessNewShowInfo -> successCallback(AccessCodeAssociation(show = accessInfo.show, chatOwner = accessInfo.publisher, accessInfo = accessInfo))
                is AccessJoinChatInfo -> successCallback(AccessCodeAssociation(chat = accessInfo.chat, chatOwner = accessInfo.publisher, accessInfo = accessInfo))
                is AccessExistingChatInfo -> successCallback(AccessCodeAssociation(chat = accessInfo.chat, chatOwner = accessInfo.publisher, isPublicChat = true, accessInfo = accessInfo))
                is AccessInfoFailure -> failureCallback(accessInfo.failure)
            }
        }, failureCallback)
    }
}
