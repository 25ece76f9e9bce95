package imageviewer

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.chat.ui.AppUserContent
import app.chat.ui.ChatMessageContent
import app.di.AppComponentImpl
import app.model.Chat
import app.model.ChatMessage
import app.model.ImageMeta
import app.model.QueueItem
import app.model.Show
import app.sync.ChatMessageService
import app.sync.ChatSyncManager
import app.sync.QueueProcessor
import app.sync.ShowService
import app.triggers.ImageKey
import app.triggers.ImageType
import com.garnoro.close.CloseApplication
import base.BaseViewModel
import java.util.HashMap
import java.util.TreeMap

/**
 * Holds chat messages and queue entries for the image viewer and tracks which items already had
 * media requested, so each item is fetched once and later refreshes reuse the cached metadata.
 */
class ImageViewerViewModel(app: Application) : BaseViewModel(app) {
    lateinit var chatMessageService: ChatMessageService
    lateinit var chatService: ChatSyncManager
    lateinit var showService: ShowService
    lateinit var queueService: QueueProcessor
    val messageItems: MediatorLiveData<List<ChatMessageContent>> = MediatorLiveData()
    val queueItems: MutableLiveData<List<AppUserContent>> = MutableLiveData()
    var showId: Long? = null
    var chatId: Long? = null
    var keyword: String? = null
    /** The queue item to select (ARGS_KEY_QUEUE_ITEM_ID), when the viewer opens on a queued photo. */
    var messageId: Long? = null
    var isFullscreen: Boolean? = null

    var chatMessages: List<ChatMessage>? = null
    val messageItemMap = TreeMap<String, ChatMessageContent>()
    /**
     * Message uuids whose metadata was already requested; entries are never removed here.
     */
    val pendingMessageIds = arrayListOf<String>()
    var queueEntries: List<QueueItem>? = null
    /**
     * Queue item ids already passed to fetchImageMeta; keeps refreshQueueItems from fetching the
     * same item again.
     */
    val requestedQueueIds = arrayListOf<Long>()
    val mediaMetaMap = HashMap<ImageKey, ImageMeta>()
    var chat: Chat? = null
    var show: Show? = null

    init {
        val graph = CloseApplication.graph as AppComponentImpl
        chatMessageService = graph.chatSession.get()
        chatService = graph.chatSyncManager()
        showService = graph.showService()
        queueService = graph.geofenceSync.get()
    }

    // Attaches the loaded image metadata to the matching messages and publishes them sorted
    val metaListCallback: (imageMetaList: List<ImageMeta>) -> Unit = {
        for (imageMeta in it) {
            this.mediaMetaMap[imageMeta.imageKey] = imageMeta
            // Messages are keyed by uuid, so the image key's uuid selects the message this
            // metadata belongs to.
            val chatMessageContent = this.messageItemMap[imageMeta.imageKey.uuid]
            chatMessageContent?.imageMeta = imageMeta
        }
        val sortedMessages = this.messageItemMap.values.sortedWith(ChatMessageComparator()).toList()
        // Posted: an image fetched without data answers on the API client's thread.
        this.messageItems.postValue(sortedMessages)
    }

    /**
     * Caches the fetched metadata when present, then rebuilds the whole queue list; a null result
     * still triggers the rebuild.
     */
    val queueCallback: (imageMeta: ImageMeta?) -> Unit = {
        // The API client calls back on its own thread; the LiveData is set on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (it != null) {
                this.mediaMetaMap[it.imageKey] = it
            }

            refreshQueueItems()
        }
    }

    /**
     * Rebuilds the queue list from queueEntries; publishes an empty list when queueEntries is
     * null.
     */
    fun refreshQueueItems() {
        val imageType = ImageType.QUEUE_ITEM
        val queueItemContentList = arrayListOf<AppUserContent>()
        queueEntries?.forEach {
            val item = AppUserContent(it)

            // Only items of type 2 get media loaded
            if (it.type == 2) {
                // An item already requested but not yet answered gets a null imageMeta until
                // queueCallback refreshes again.
                if (requestedQueueIds.contains(it.id)) {
                    // Requested before, so look it up in mediaMetaMap
                    item.imageMeta = mediaMetaMap[ImageKey(imageType, it.id)]
                } else {
                    // First time for this item, so download media
                    requestedQueueIds.add(it.id)
                    // The id is recorded before the fetch, so a callback that arrives during this
                    // loop cannot trigger a second request.
                    queueService.imageService.fetchLatestImage(ImageKey(imageType, it.id), null, this.queueCallback, this.failureCallback)
                }
            }
            queueItemContentList.add(item)
        }

        queueItems.value = queueItemContentList
    }
}
