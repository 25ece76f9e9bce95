package app.sync

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent
import app.analytics.Tracker
import app.dao.AccountDao
import app.enums.StringFormats
import app.model.ChatMessage
import app.triggers.ApiEndpoint
import app.triggers.ContentType
import app.triggers.SmartAccessFeature
import app.util.AppLog
import com.garnoro.close.api.facade.ChatMessageApiFacade
import com.garnoro.close.model.transfer.AllChatMessages
import com.garnoro.close.model.transfer.AllMarkChatMessageUuids
import com.garnoro.close.model.transfer.ChatMessageActionTrigger
import com.garnoro.close.model.transfer.ChatMessageUuid
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.RemoteConfig
import failure.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The chat messages of the app: sends the user's messages (through the queue), fetches a chat's
 * messages, stores the new, updated and deleted ones, fetches what their types need (shop product,
 * survey, countdown clock timetable, purchased item collection) and marks them received on the
 * server. Built by ChatViewModelProvider; remoteConfig is set right after construction.
 */
class ChatMessageService(
    val application: Application,
    val chatMessageDao: AccountDao,
    val chatMessageApiFacade: ChatMessageApiFacade,
    val chatService: ChatSyncManager,
    val imageService: ImageService,
    val purchasedItemCollectionService: PurchasedItemStore,
    val shopProductService: ShopProductRepository,
    val showService: ShowService,
    val surveyService: SurveyRepository,
    val timetableService: TimetableRepository,
    val appUserService: AppUserService,
    val smartAccessService: SmartAccessService,
    val chatSocketState: ChatSocketState,
    val templateService: TemplateEngine,
    val conditionAdapters: ConditionAdapters,
    val tracker: Tracker,
) {
    @JvmField var remoteConfig: RemoteConfig? = null

    /** Set once a fetch of chat messages has come back. */
    @Volatile var messagesFetched = false

    /** When (ms) the last batch of new, updated or deleted messages was seen. */
    @Volatile var lastSyncTime = 0L

    /** True while a fetch of chat messages runs. */
    val loading = MutableLiveData(false)

    /** Set when the chat screen asks for a fetch; cleared when the fetch ends (setLoading(false)). */
    @Volatile var isRequested = false

    /** When (ms) the chat screen last asked for a fetch; 0 asks for one at once. */
    @Volatile var lastRequestTime = 0L

    /** The sync mode of the chat screen's next fetch: 2 after onResume, 3 after a socket reconnect. */
    @Volatile var callTrigger = 2

    /** The last message stored from the server (TrackInsertedChatMessage*). */
    val receivedMessage = MutableLiveData<ChatMessage>()

    fun setLastSentAt(timeMs: Long) {
        lastSyncTime = timeMs
    }

    fun setLoading(isLoading: Boolean) {
        if (!isLoading) isRequested = false
        loading.postValue(isLoading)
    }

    fun notifyMessageReceived(chatMessage: ChatMessage) {
        receivedMessage.postValue(chatMessage)
    }

    /** Sends a text message; on success the returned message is stored dated [createdAt] (ChatSyncCallback). */
    fun addChatMessage(chatId: Long, message: String, uuid: String, createdAt: Date, onSuccess: () -> Unit, onFailure: (Failure) -> Unit) {
        chatMessageApiFacade.addChatMessage(chatId, message, uuid, ChatSyncCallback(this, createdAt, onSuccess), onFailure)
    }

    /** Sends a photo message; on success the returned message is stored dated [createdAt] (ImageResultHandler). */
    fun addChatMessageWithPhoto(chatId: Long, message: String?, jpegBase64: String, uuid: String, createdAt: Date, onSuccess: () -> Unit, onFailure: (Failure) -> Unit) {
        chatMessageApiFacade.addChatMessageWithPhoto(chatId, message, jpegBase64, uuid, ImageResultHandler(this, createdAt, onSuccess), onFailure)
    }

    /** Fetches the messages of [chatId] and stores them (ChatMessagesHandler); [trigger] is the sync mode. */
    fun retrieveChatMessages(chatId: Long, failureCallback: (Failure) -> Unit, trigger: Int = 2, fallback: Boolean = false) {
        setLoading(true)
        chatMessageApiFacade.getChatMessages(
            chatId,
            ChatMessagesHandler(this, failureCallback, chatId, trigger, fallback),
            ChatLoadFailureHandler(this, failureCallback, chatId)
        )
    }

    /** A copy of [chatMessage] with the message time [createdAt]; the local fields go along. */
    fun copyWithCreatedAt(chatMessage: ChatMessage, createdAt: Date): ChatMessage {
        val copy = with(chatMessage) {
            ChatMessage(
                uuid, chatId, sticky, fromUserId, toUserId, createdAt, type, body, buttonText, url,
                openUrlInApp, width, height, origin, backgroundColor, textColor, carousel,
                carouselSortOrder, title, description
            )
        }
        copy.localStateFlags = chatMessage.localStateFlags
        copy.displayName = chatMessage.displayName
        copy.attachments = chatMessage.attachments
        copy.sortOrder = chatMessage.sortOrder
        copy.updatedAt = chatMessage.updatedAt
        return copy
    }

    /**
     * Stores the messages not stored yet whose condition holds, then marks the others (stored
     * already, or rejected) and the plain new ones received; the new ones of the types that need
     * more data are marked once that data is fetched (dispatchByMessageType).
     */
    fun insertIfNotExistsAndMarkAsReceived(chatMessages: List<ChatMessage>, onResult: (Failure) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val idsToMarkAsReceived = mutableListOf<ChatMessageUuid>()
            chatMessages.forEachIndexed { index, chatMessage ->
                resolveTranslations(chatMessage)
                if (chatMessageDao.findByUuid(chatMessage.uuid) == null && isConditionTrue(chatMessage)) {
                    // As in UpdateAndMarkReceivedAction: a batch keeps its order.
                    if (chatMessage.origin != 4 && !chatMessage.sticky) {
                        chatMessage.sortOrder = Date().time + index
                    }
                    imageService.syncImageMetas(chatMessage.attachments?.filterNotNull())
                    chatMessageDao.insert(chatMessage)
                    dispatchByMessageType(chatMessage, 1, onResult, idsToMarkAsReceived)
                } else {
                    idsToMarkAsReceived.add(ChatMessageUuid(chatMessage.uuid))
                }
            }
            if (idsToMarkAsReceived.isNotEmpty()) {
                val markIdsAsReceived = AllMarkChatMessageUuids()
                markIdsAsReceived.insertedChatMessageUuids = idsToMarkAsReceived
                chatMessageApiFacade.markChatMessagesAsReceived(markIdsAsReceived, {}, onResult)
            }
        }
    }

    /** Stores the updated messages (UpdateAndMarkReceivedAction); runs on the caller's thread. */
    fun updateAndMarkAsReceived(chatMessages: List<ChatMessage>, onResult: (Failure) -> Unit) {
        UpdateAndMarkReceivedAction(chatMessages, this, onResult)()
    }

    /** Removes the deleted messages and what belongs to them (DeleteAndMarkAsReceivedCoroutine). */
    suspend fun deleteAndMarkAsReceived(chatMessages: List<ChatMessage>, onResult: (Failure) -> Unit) {
        app.sync.deleteAndMarkAsReceived(chatMessages, this, onResult)
    }

    /** Writes [chatMessage] in the background (ChatMessageUpdateContinuation). */
    fun update(chatMessage: ChatMessage) {
        GlobalScope.launch(Dispatchers.IO) { updateChatMessage(chatMessage) }
    }

    /**
     * Ends a fetch of the messages of [chatId]: clears loading and reports the call to analytics
     * (trigger = sync mode, fallback, number of messages).
     */
    fun syncAllChatMessages(chatId: Long, result: AllChatMessages, trigger: Int, fallback: Boolean) {
        setLoading(false)
        GlobalScope.launch(Dispatchers.IO) { ChatMessagesTrackingCoroutine(this@ChatMessageService, chatId, result, trigger, fallback).invokeSuspend() }
    }

    /** Resolves the {{...}} placeholders of the message's texts for its chat. */
    fun resolveTranslations(chatMessage: ChatMessage) {
        chatMessage.body = chatMessage.body?.let { templateService.resolve(it, chatMessage.chatId) }
        chatMessage.buttonText = chatMessage.buttonText?.let { templateService.resolve(it, chatMessage.chatId) }
        chatMessage.title = chatMessage.title?.let { templateService.resolve(it, chatMessage.chatId) }
        chatMessage.description = chatMessage.description?.let { templateService.resolve(it, chatMessage.chatId) }
    }

    /**
     * A message without an app condition is shown; otherwise its condition (JSON, carried in
     * displayName by ChatMessageConverter) is resolved for the chat and evaluated. A condition that
     * can't be read is logged and counts as not met.
     */
    fun isConditionTrue(chatMessage: ChatMessage): Boolean {
        val json = chatMessage.displayName ?: return true
        return try {
            val condition = ConditionAdapters.createConditionAdapterFactory().fromJson(json) ?: return false
            conditionAdapters.resolveTemplateValues(condition, chatMessage.chatId)
            condition.evaluate().value
        } catch (exception: Exception) {
            AppLog.logError("isConditionTrue ${chatMessage.uuid}", exception)
            false
        }
    }

    /**
     * Messages that need more data are fetched and stored, then marked received with [kind]
     * (1 inserted, 2 updated); the plain ones are added to [idsToMarkAsReceived].
     */
    fun dispatchByMessageType(chatMessage: ChatMessage, kind: Int, onResult: (Failure) -> Unit, idsToMarkAsReceived: MutableList<ChatMessageUuid>) {
        val uuid = chatMessage.uuid
        when (chatMessage.contentType) {
            ContentType.SHOP_PRODUCT -> shopProductService.shopProductApiFacade.getShopProduct(uuid, ShopProductFullCallback { shopProductFull ->
                GlobalScope.launch(Dispatchers.IO) {
                    InsertOrUpdateShopProductCoroutine(shopProductFull, shopProductService, uuid).invokeSuspend()
                    RetryAfterFetchCallback(this@ChatMessageService, chatMessage, kind, onResult)(shopProductFull)
                }
            }, onResult)
            ContentType.SURVEY ->
                surveyService.fetchSurvey(uuid, RetryAfterSurveyFetchCallback(this, chatMessage, kind, onResult), onResult)
            ContentType.COUNTDOWN_CLOCK -> timetableService.timetableApiFacade.getTimetable(uuid, TimetableFullCallback { timetableFull ->
                GlobalScope.launch(Dispatchers.IO) {
                    TimetableInsertOrUpdate(timetableFull, timetableService, uuid).run()
                    RetryAfterChatFetchCallback(this@ChatMessageService, chatMessage, kind, onResult)(timetableFull)
                }
            }, onResult)
            // Stored and linked to the message (PurchaseCollectionCallback), then marked received.
            ContentType.PURCHASED_ITEM_COLLECTION -> purchasedItemCollectionService.purchasedItemCollectionApiFacade.getPurchasedItemCollection(uuid,
                PurchaseCollectionCallback(purchasedItemCollectionService, uuid, GeofenceEventHandler(this, chatMessage, kind, onResult)), onResult)
            // A SmartAccess trigger (its body: {"context", "action"}) registers the app user for
            // the chat or fetches the chat's status; it is marked received like a plain message.
            ContentType.ACTION_TRIGGER -> {
                val trigger = try {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(ChatMessageActionTrigger::class.java).fromJson(chatMessage.body ?: "")
                } catch (e: Exception) {
                    AppLog.logError("action trigger ${chatMessage.uuid}", e)
                    null
                }
                if (trigger?.getContextType() == SmartAccessFeature.SMART_ACCESS) {
                    when (trigger.getActionType()) {
                        ApiEndpoint.USER_REGISTRATION -> smartAccessService.registerUser(chatMessage.chatId, {}, onResult)
                        ApiEndpoint.END_RESULT_STATUS -> smartAccessService.retrieveStatus(chatMessage.chatId, { it?.let(onResult) }, {})
                        ApiEndpoint.UNSUPPORTED -> {}
                    }
                }
                idsToMarkAsReceived.add(ChatMessageUuid(uuid))
            }
            else -> idsToMarkAsReceived.add(ChatMessageUuid(uuid))
        }
    }

    /** Marks one message received on the server, as inserted (1), updated (2) or deleted (3). */
    fun markChatMessageAsReceived(chatMessage: ChatMessage, kind: Int, onResult: (Failure) -> Unit) {
        val uuids = listOf(ChatMessageUuid(chatMessage.uuid))
        val markIdsAsReceived = AllMarkChatMessageUuids()
        when (kind) {
            1 -> markIdsAsReceived.insertedChatMessageUuids = uuids
            2 -> markIdsAsReceived.updatedChatMessageUuids = uuids
            else -> markIdsAsReceived.deletedChatMessageUuids = uuids
        }
        chatMessageApiFacade.markChatMessagesAsReceived(markIdsAsReceived, {}, onResult)
    }
}
