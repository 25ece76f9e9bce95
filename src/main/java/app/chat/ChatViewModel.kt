/*
 * Turns one chat's stored data into the content the chat screen observes: the chat header state,
 * the message list, the sticky info list, the queue row and a video to auto-play. Data arrives in
 * fields set from outside (chatInfo, currentShow, messages, queueItems) and through loader
 * callbacks that fill shared caches such as imageDataByKey, usersById and surveysById.
 * rebuildChatContent is the hub: it rebuilds per-message contents from those caches, starts loads
 * for whatever is missing, and ends by republishing both lists. Loads go through LiveData sources
 * on chatState, so they run only while chatState has an active observer. Each emission calls
 * rebuildChatContent again, and the requested-id lists keep these repeats from asking for the same
 * data twice.
 */
package app.chat

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.sync.AppUserService
import app.sync.ChatMessagesHandler
import app.sync.ChatMessageService
import app.sync.ChatSyncManager
import app.sync.GeofenceService
import app.sync.PermissionRequester
import app.sync.PurchasedItemStore as PurchasedItemCollectionService
import app.sync.QueueProcessor
import app.sync.QueueProcessor as QueueService
import app.sync.ShopProductRepository as ShopProductService
import app.sync.ShowService
import app.sync.SurveyRepository as SurveyService
import app.sync.TimetableRepository as TimetableService
import app.sync.UserService
import app.sync.updateLocalChatState
import app.dao.ProfileDao as ChatStorageDao
import app.usecase.GroupCarouselMessagesUseCase
import app.util.AppLog
import app.model.User as AppUser
import app.model.Chat
import app.model.ChatMessage
import app.model.ImageMeta
import app.model.Show
import app.model.SurveyAnswer
import app.model.QueueItem
import app.model.full.ChatWithState
import app.model.full.PurchasedItemCollectionFull
import app.model.full.ShopProductFull
import app.model.full.SurveyFull
import app.model.full.TimetableFull
import app.chat.ui.ChatContent
import app.chat.ui.ChatMessageContent
import app.chat.ui.ChatMessageSenderData
import app.chat.ui.ChatMessageGroupContent
import app.chat.ui.ChatItem
import app.chat.ui.AppUserContent
import app.chat.ui.ChatUser as ParticipantContent
import app.chat.ui.ShowHeaderContent
import app.triggers.ContentType
import app.triggers.ImageKey
import app.triggers.ImageType
import app.triggers.InputWidget
import app.triggers.MembershipChange as JoinMethod
import app.conversations.InvitationStatus as EventTypeService
import failure.ApiError
import failure.Failure
import base.BaseViewModel
import com.garnoro.close.CloseApplication
import app.di.AppComponentImpl
import com.garnoro.close.model.transfer.ImageData
import com.garnoro.close.api.facade.PaymentApiFacade
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.content.Intent
import app.analytics.Tracker
import app.camera.CameraUtils
import app.firebase.notification.NotificationSource
import app.util.ImageSource
import gallery.resolvePath
import java.io.File

// ═══════════════════════════════════════════════════════════════════════════════
// ViewModel
// ═══════════════════════════════════════════════════════════════════════════════

class ChatViewModel(application: Application) : BaseViewModel(application) {

    // ── Injected dependencies ────────────────────────────────────────────────
    @Inject lateinit var appUserService: AppUserService
    /**
     * Every field in this group except chatMessagesHandler and groupCarouselMessagesUseCase is
     * replaced in init from the application graph. groupCarouselMessagesUseCase is constructed
     * directly at the end of init.
     */
    @Inject lateinit var chatService: ChatSyncManager
    @Inject lateinit var chatMessageService: ChatMessageService
    @Inject lateinit var showService: ShowService
    @Inject lateinit var chatStorageDao: ChatStorageDao
    @Inject lateinit var queueService: QueueService
    @Inject lateinit var geofenceService: GeofenceService
    @Inject lateinit var userService: UserService
    @Inject lateinit var purchasedItemCollectionService: PurchasedItemCollectionService
    @Inject lateinit var shopProductService: ShopProductService
    @Inject lateinit var timetableService: TimetableService
    @Inject lateinit var surveyService: SurveyService
    @Inject lateinit var queueProcessor: QueueProcessor
    @Inject lateinit var paymentApiFacade: PaymentApiFacade
    @Inject lateinit var permissionService: PermissionRequester
    @Inject lateinit var chatMessagesHandler: ChatMessagesHandler
    @Inject lateinit var groupCarouselMessagesUseCase: GroupCarouselMessagesUseCase


    // ── Data state ────────────────────────────────────────────────────────────

    var chatInfo: ChatWithState?                  = null
    /**
     * Needed together with chatInfo before updateChatState or updateShowBackground does anything.
     * It also names the sender of origin 1 messages.
     */
    var currentShow: Show?                        = null
    /**
     * The only input rebuildChatContent reads messages from. While it is null, no message content
     * is built, but both lists are still republished.
     */
    var messages: List<ChatMessage>?              = null
    /**
     * Read by updateQueueItems. While it is null, an empty queue is published.
     */
    var queueItems: List<QueueItem>?              = null
    /**
     * Written only by the chatId setter. A null value makes recordSurveyAnswer return null without
     * storing anything.
     */
    var currentUserId: Long?                      = null
    var isSyncing: Boolean                        = false
    var isRefreshing: Boolean                     = false
    /**
     * Mirrors the last value passed to setActive.
     */
    var isInitialized: Boolean                    = false
    var pendingCount: Int?                        = null
    var pendingSearchQuery: String?               = null
    /**
     * Latched on the first auto-played video, so at most one video is offered through videoToPlay
     * for the life of this ViewModel.
     */
    @Volatile var hasAutoPlayedVideo = false
    /**
     * The size of the last carousel group when the list was last built as initial. Later builds
     * trim that group back to this size.
     */
    var lastGroupSize = 0
    /**
     * The number of carousel groups recorded on the last initial build. Later builds drop any
     * groups beyond it.
     */
    var expandedGroupCount = 0

    // ── Observable output ─────────────────────────────────────────────────────

    var chatState = MediatorLiveData<ChatContent>()
    /**
     * Its current value also decides whether the next rebuildMessageList counts as initial: a null
     * or empty value does.
     */
    var messageItems = MediatorLiveData<List<ChatMessageContent>>()
    var queueLiveData = MediatorLiveData<List<AppUserContent>>()
    /**
     * Always starts with chatHeader, followed by the grouped and sorted info messages.
     */
    var infoItemsLiveData = MediatorLiveData<List<ChatItem>>()
    var eventLiveData = MutableLiveData<EventTypeService>()
    val unreadMessages = MutableLiveData<List<ChatMessage>>()
    /**
     * Set at most once, see hasAutoPlayedVideo.
     */
    val videoToPlay = MutableLiveData<ChatMessage>()
    val isLoading = MediatorLiveData<Boolean>()

    // ── Tracking sets ─────────────────────────────────────────────────────────
    val requestedUserIds = ArrayList<Long>()
    /**
     * Merged from every UserLoadCallback emission. Sender names, participant lists and shop status
     * all read users from here.
     */
    var usersById = HashMap<Long, AppUser>()
    /**
     * A single header object that is mutated in place by updateShowBackground and placed at index
     * 0 of each info list.
     */
    val chatHeader = ShowHeaderContent()
    /**
     * Non-sticky message contents, keyed by message uuid. Each rebuild replaces an entry with a
     * freshly built content, and the TreeMap's key order is discarded by the later sort.
     */
    val chatMessageContentMap = TreeMap<String, ChatMessageContent>()
    /**
     * Sticky info message contents, keyed by message uuid. Because a message is either sticky or
     * not, no uuid is ever stored in both maps.
     */
    val infoMessageContentMap = TreeMap<String, ChatMessageContent>()
    val surveyIdsRequested = ArrayList<String>()
    val requestedImageIds = ArrayList<Long>()
    /**
     * Keyed by the survey's chatMessageUuid, so it can be looked up with the message uuid.
     */
    var surveysById = HashMap<String, SurveyFull>()
    /**
     * Maps a survey id to its question ids, and each question id to the answers stored for that
     * question.
     */
    val surveyAnswers = HashMap<Long, MutableMap<Long, MutableList<SurveyAnswer>>>()
    /**
     * Survey ids whose stored answers are already observed. HashSet.add returns false for an id
     * already present, and the survey loader relies on that to add each observer only once.
     */
    val surveyAnswersObserved = HashSet<Long>()

    /**
     * Ids already requested through the collection loader. The map below is keyed by message uuid,
     * just like the lists for products and timetables.
     */
    val purchasedCollectionIdsRequested = ArrayList<String>()
    var purchasedCollectionsById = HashMap<String, PurchasedItemCollectionFull>()

    val shopProductIdsRequested = ArrayList<String>()
    var shopProductsById = ConcurrentHashMap<String, ShopProductFull>()

    val timetableIdsRequested = ArrayList<String>()
    var countdownClocksById = ConcurrentHashMap<String, TimetableFull>()

    /**
     * Message uuids whose chat-message image was requested at least once. Ids are appended on
     * every request, so a reloaded uuid can appear more than once.
     */
    val pendingImageMessageIds = mutableListOf<String>()
    /**
     * Queue item ids whose image was requested. Only the first build for an item starts a load.
     */
    val loadedIds = ArrayList<Long>()

    /**
     * The image cache shared by all callbacks and builders, keyed by image type plus id, such as
     * SHOW_COVER with a show id.
     */
    val imageDataByKey   = HashMap<ImageKey, ImageMeta>()

    // ═════════════════════════════════════════════════════════════════════════
    // Callback helpers
    // ═════════════════════════════════════════════════════════════════════════

    val onUserImageLoaded = ChatImageUpdateCallback()

    /**
     * Passed to loadProfileImage for each loaded user. It caches the profile image, then rebuilds
     * so sender avatars pick it up.
     */
    inner class ChatImageUpdateCallback: (ImageMeta?) -> Unit {
        override fun invoke(imageMeta: ImageMeta?) {
            imageMeta?.let { imageDataByKey[it.imageKey] = it }
            rebuildChatContent()
        }
    }

    val onChatMetaLoaded = ChatImageMetaCallbackHolder()

    /**
     * Caches the image under the key it was requested with, then refreshes both the header state
     * and the message contents.
     */
    inner class ChatImageMetaCallbackHolder : (ImageKey, ImageMeta?) -> Unit {
        override fun invoke(imageKey: ImageKey, imageMeta: ImageMeta?) {
            imageMeta?.let { imageDataByKey[imageKey] = it }
            updateChatState()
            rebuildChatContent()
        }
    }

    val onShowMetaLoaded = ShowImageMetaCallbackHolder()

    /**
     * Caches the image and refreshes only the header, which reads SHOW_BACKGROUND from the cache.
     */
    inner class ShowImageMetaCallbackHolder : (ImageKey, ImageMeta?) -> Unit {
        override fun invoke(imageKey: ImageKey, imageMeta: ImageMeta?) {
            imageMeta?.let { imageDataByKey[imageKey] = it }
            updateShowBackground()
        }
    }

    val onImageLoadFailed = ImageLoadFailureCallback()

    /**
     * The key is ignored; every image failure goes to the shared failureCallback.
     */
    inner class ImageLoadFailureCallback : (ImageKey, Failure) -> Unit {
        override fun invoke(imageKey: ImageKey, failure: Failure) {
            failureCallback(failure)
        }
    }

    val onImageMetaListLoaded = ImageMetaListCallback()

    /**
     * Handles the batch started by rebuildChatContent. It patches contents already in either map
     * in place, then republishes with false, so groups shown from an earlier initial build are not
     * regrown.
     */
    inner class ImageMetaListCallback : (List<ImageMeta>) -> Unit {
        override fun invoke(imageMetaList: List<ImageMeta>) {
            imageMetaList.forEach { imageMeta ->
                imageDataByKey[imageMeta.imageKey] = imageMeta
                chatMessageContentMap[imageMeta.imageKey.uuid]?.imageMeta = imageMeta
                infoMessageContentMap[imageMeta.imageKey.uuid]?.imageMeta = imageMeta
            }
            // Keep the existing carousel grouping
            rebuildMessageList(false)
            rebuildInfoMessages()
        }
    }

    val onQueueImageLoaded = QueueImageCallback()

    /**
     * Receives the users DAO LiveData added in loadUsers. A null emission is ignored. Every
     * emission starts a profile image load for every cached user, not only the new ones.
     */
    inner class UserLoadCallback : (List<AppUser>?) -> Unit {
        override fun invoke(appUsers: List<AppUser>?) {
            if (appUsers == null) return
            val assoc = LinkedHashMap<Long, AppUser>()
            for (user in appUsers) {
                assoc[user.userId] = user
            }
            usersById.putAll(assoc)
            if (usersById.isNotEmpty()) {
                for (user in usersById.values) {
                    userService.loadProfileImage(user, onUserImageLoaded, failureCallback)
                }
            }
            updateChatState()
            updateShowBackground()
            rebuildChatContent()
        }
    }

    /**
     * Caches the queue item image and rebuilds the whole queue row.
     */
    inner class QueueImageCallback : (ImageMeta?) -> Unit {
        override fun invoke(imageMeta: ImageMeta?) {
            imageMeta?.let { imageDataByKey[it.imageKey] = it }
            updateQueueItems()
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Initialisation
    // ═════════════════════════════════════════════════════════════════════════

    init {
        (CloseApplication.graph as AppComponentImpl).apply {
            // The graph is cast to AppComponentImpl; any other graph type throws here, while the
            // ViewModel is being constructed.
            appUserService = coreService.get()
            chatService = chatSyncManager()
            chatMessageService = chatSession.get()
            showService = showService()
            chatStorageDao = showDao.get()
            // queueProcessor and queueService end up holding the same instance.
            queueProcessor = geofenceSync.get()
            queueService = queueProcessor
            geofenceService = geofenceService()
            userService = userService()
            purchasedItemCollectionService = purchasedItemStore()
            // These three come from chatMessageService, so it must be assigned before this line
            // runs.
            shopProductService = chatMessageService.shopProductService
            timetableService = chatMessageService.timetableService
            surveyService = chatMessageService.surveyService
            paymentApiFacade = paymentApi.get()
            permissionService = permissionRequester()
        }
        groupCarouselMessagesUseCase = GroupCarouselMessagesUseCase()
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Image upload
    // ═════════════════════════════════════════════════════════════════════════

    fun sendChatImage(imageData: ImageData) {
        // The log text is built right away and includes only the byte count of the image data.
        AppLog.log(PhotoMessageLogger(imageData)())
        val chat = chatInfo?.chat
        // Without a loaded chat, the image is dropped without any error being reported.
        if (chat != null) {
            // Queued with an empty text body, so the message is a photo only.
            queueService.addChatMessageWithPhotoInQueue(chat.id, "", imageData)
        }
    }

    private class PhotoMessageLogger(private val data: ImageData) : () -> String {
        override fun invoke(): String = "addChatMessageWithPhoto size:${data.imageData.size}"
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Private helpers — data/service coordination
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Rebuilds the chat and info message contents from [messages] and starts
     * loading whatever images, users, surveys, collections, products and
     * timetables are still missing.
     */
    fun rebuildChatContent() {

        // Ids gathered during this pass only. Each one is checked against both this list and the
        // matching requested list, so a pass adds each id at most once.
        val pendingImageIds  = mutableListOf<String>()
        val usersToLoad      = ArrayList<Long>()
        val surveysToLoad    = ArrayList<String>()
        val purchasedToLoad  = ArrayList<String>()
        val productsToLoad   = ArrayList<String>()
        val timetablesToLoad = ArrayList<String>()

        messages?.forEach { msg ->
            var isAdded = false
            var isUpdated = false
            var isInfo = false

            // Non-sticky shareable messages go to the chat list. isUpdated is true for a uuid not
            // built before, or when the message's updatedAt is later than the stored copy's.
            if (!msg.sticky && msg.contentType.isShareable) {
                val existing = chatMessageContentMap[msg.uuid]
                val existingDate = existing?.chatMessage?.updatedAt
                isAdded = true
                isUpdated = existingDate == null || existingDate < msg.updatedAt
            }

            // Sticky trackable messages go to the info list. Here only a newer or new message sets
            // isUpdated, and isAdded stays false.
            if (msg.sticky && msg.contentType.isTrackable) {
                val existing = infoMessageContentMap[msg.uuid]
                val existingDate = existing?.chatMessage?.updatedAt
                if (existingDate == null || existingDate < msg.updatedAt) {
                    isUpdated = true
                }
                isInfo = true
            }

            // A new content object is built on every pass, even for unchanged messages. Data is
            // carried over only through the caches read below.
            if (isAdded || isInfo) {
                val content = ChatMessageContent(msg)

                // If the survey is cached, its answers are gathered question by question in the
                // survey's question order. If not, the message uuid is queued for loading.
                if (msg.contentType == ContentType.SURVEY) {
                    val survey = surveysById[msg.uuid]
                    if (survey != null) {
                        content.extraData = survey
                        val answers = ArrayList<SurveyAnswer>()
                        survey.questions.forEach { question ->
                            val userSurveyAnswers = surveyAnswers[survey.survey.id]
                            if (userSurveyAnswers != null) {
                                val answer = userSurveyAnswers[question.surveyQuestion.id]
                                answer?.toList()?.let { answers.addAll(it) }
                            }
                        }
                        content.userContentList = answers.toList()
                    } else if (!surveyIdsRequested.contains(msg.uuid) &&
                        !surveysToLoad.contains(msg.uuid)) {
                        surveysToLoad.add(msg.uuid)
                    }
                }

                if (msg.contentType == ContentType.PURCHASED_ITEM_COLLECTION) {
                    val purchased = purchasedCollectionsById[msg.uuid]
                    if (purchased != null) {
                        content.ticketCollection = purchased
                    } else if (!purchasedCollectionIdsRequested.contains(msg.uuid) &&
                        !purchasedToLoad.contains(msg.uuid)) {
                        purchasedToLoad.add(msg.uuid)
                    }
                    val userId = appUserService.appUser?.userId
                    // Rebuilt on each pass from the current chat, the app user and the user and
                    // image caches.
                    content.shopStatus = app.chat.settings.createUserListItem(chatInfo?.chat, userId, usersById, imageDataByKey)
                }

                if (msg.contentType == ContentType.SHOP_PRODUCT) {
                    val product = shopProductsById[msg.uuid]
                    if (product != null) {
                        content.shopProductFull = product
                    } else if (!shopProductIdsRequested.contains(msg.uuid) &&
                        !productsToLoad.contains(msg.uuid)) {
                        productsToLoad.add(msg.uuid)
                    }
                }

                if (msg.contentType == ContentType.COUNTDOWN_CLOCK) {
                    val clock = countdownClocksById[msg.uuid]
                    if (clock != null) {
                        content.timetable = clock
                    } else if (!timetableIdsRequested.contains(msg.uuid) &&
                        !timetablesToLoad.contains(msg.uuid)) {
                        timetablesToLoad.add(msg.uuid)
                    }
                }

                // `or` and `and` evaluate both sides. The message needs an image when its type is
                // clickable, or when it is a survey that allows comments.
                if (content.chatMessage.contentType.isClickable or
                    ((content.chatMessage.contentType == ContentType.SURVEY) and
                            content.chatMessage.contentType.allowsComments)
                ) {
                    // For an image that was already requested, the cached meta is reused and it is
                    // requested again only when the message changed. For example, a message with a
                    // newer updatedAt gets a reload, while an unchanged one does not.
                    if (pendingImageMessageIds.contains(msg.uuid)) {
                        content.imageMeta = imageDataByKey[
                            ImageKey(ImageType.CHAT_MESSAGE, msg.uuid)]
                        // Reload the image of a message that changed
                        if (isUpdated) pendingImageIds.add(msg.uuid)
                    } else {
                        pendingImageIds.add(msg.uuid)
                    }
                }

                // Origin 3 messages show a user as sender. The name is the nickname prefixed with
                // "~", for example "~sam". If the user is not loaded yet, the sender stays unset
                // and the user id is queued for loading.
                if (msg.origin == 3) {
                    val user = usersById[msg.fromUserId]
                    if (user != null) {
                        val name = "~${user.nickname}"
                        val imageMeta = imageDataByKey[
                            ImageKey(ImageType.USER_PROFILE, user.userId)]
                        content.sender = ChatMessageSenderData(name, imageMeta)
                    } else if (!requestedUserIds.contains(msg.fromUserId) &&
                        !usersToLoad.contains(msg.fromUserId)) {
                        usersToLoad.add(msg.fromUserId)
                    }
                } else if (msg.origin == 1) {
                    // Origin 1 messages show the current show as sender, using eventType when it
                    // is non-empty and otherwise the show name.
                    currentShow?.let { show ->
                        val name = if (show.eventType.isNotEmpty()) show.eventType else show.name
                        val imageMeta = imageDataByKey[
                            ImageKey(ImageType.SHOW_COVER, show.id)]
                        content.sender = ChatMessageSenderData(name, imageMeta)
                    }
                }

                if (isAdded) chatMessageContentMap[msg.uuid] = content
                if (isInfo) infoMessageContentMap[msg.uuid] = content
            }
        }

        // Fire background loads
        if (pendingImageIds.isNotEmpty()) {
            // Recorded before the request, so the next pass reuses the cache instead of asking
            // again.
            pendingImageMessageIds.addAll(pendingImageIds)
            // A single batch request for all the gathered chat-message image keys. Results arrive
            // through onImageMetaListLoaded.
            chatMessageService.imageService.refreshAll(ArrayList(pendingImageIds.map { ImageKey(ImageType.CHAT_MESSAGE, it) }), null, onImageMetaListLoaded, failureCallback)
        }
        if (usersToLoad.isNotEmpty()) loadUsers(usersToLoad)
        if (surveysToLoad.isNotEmpty() && !surveyIdsRequested.containsAll(surveysToLoad)) {
            surveyIdsRequested.addAll(surveysToLoad)
            // Each survey emission stores the surveys, adds answer observers for surveys not yet
            // observed, and then rebuilds.
            chatState.addSource(surveyService.getSurveys(surveysToLoad)) { surveys ->
                surveys?.forEach { surveysById[it.survey.chatMessageUuid] = it }
                // The answers stored for each survey of this chat fill surveyAnswers, again after each change.
                val id = chatId
                if (id != null) surveys?.filter { surveyAnswersObserved.add(it.survey.id) }?.forEach {
                    chatState.addSource(surveyService.surveyDao.observeItems(id, it.survey.id), ChatMessagesGroupHandler(it, this))
                }
                // This nested rebuild adds no new source for the same ids, because they are
                // already in surveyIdsRequested.
                rebuildChatContent()
            }
        }
        if (purchasedToLoad.isNotEmpty() && !purchasedCollectionIdsRequested.containsAll(purchasedToLoad)) {
            purchasedCollectionIdsRequested.addAll(purchasedToLoad)
            // The emission is handed to ChatMessagesUpdateHandler before the rebuild.
            chatState.addSource(purchasedItemCollectionService.getPurchasedItemCollections(purchasedToLoad)) { collections ->
                ChatMessagesUpdateHandler(this)(collections)
                rebuildChatContent()
            }
        }
        if (productsToLoad.isNotEmpty() && !shopProductIdsRequested.containsAll(productsToLoad)) {
            shopProductIdsRequested.addAll(productsToLoad)
            // The emission is handed to ChatShopProductsHandler before the rebuild.
            chatState.addSource(shopProductService.getShopProducts(productsToLoad)) { products ->
                ChatShopProductsHandler(this)(products)
                rebuildChatContent()
            }
        }
        if (timetablesToLoad.isNotEmpty() && !timetableIdsRequested.containsAll(timetablesToLoad)) {
            timetableIdsRequested.addAll(timetablesToLoad)
            // Only the first timetable of each entry is kept, keyed by its chat message uuid. An
            // entry with an empty list is skipped.
            chatState.addSource(timetableService.getTimetables(timetablesToLoad)) { timetables ->
                timetables?.forEach { full -> full.timetableFullList.firstOrNull()?.let { countdownClocksById[full.chatMessageTimetable.chatMessageUuid] = it } }
                rebuildChatContent()
            }
        }

        // Auto-play video
        messages?.firstOrNull { msg ->
            msg.contentType == ContentType.VIDEO &&
                    (msg.localStateFlags and 1) != 1
        }?.let { msg ->
            if (!hasAutoPlayedVideo) {
                // The first VIDEO message without bit 0 of localStateFlags set is chosen. For
                // example, flags 2 qualify and flags 3 do not. Later rebuilds never offer another
                // video.
                videoToPlay.value = msg
                hasAutoPlayedVideo = true
            }

        }

        // false keeps the carousel groups capped at what the last initial build recorded.
        rebuildMessageList(false)
        rebuildInfoMessages()
    }

    /**
     * Rebuilt from queueItems on every call, with one content object per queue item.
     */
    fun updateQueueItems() {
        val newQueue = ArrayList<AppUserContent>()
        queueItems?.forEach { queueItem ->
            val content = AppUserContent(queueItem)
            // Only type 2 items carry an image. The first build for an item starts the load, and
            // later builds read the cache, which stays empty until onQueueImageLoaded fills it and
            // triggers another rebuild.
            if (queueItem.type == 2) {
                if (loadedIds.contains(queueItem.id)) {
                    content.imageMeta = imageDataByKey[ImageKey(ImageType.QUEUE_ITEM, queueItem.id)]
                } else {
                    loadedIds.add(queueItem.id)
                    queueService.imageService.getCachedOrLatestImage(
                        ImageKey(ImageType.QUEUE_ITEM, queueItem.id), null,
                        onQueueImageLoaded,
                        failureCallback
                    )
                }
            }
            newQueue.add(content)
        }
        // Replaces the whole list each time.
        queueLiveData.value = newQueue
    }

    /**
     * Does nothing unless both chatInfo and currentShow are set.
     */
    fun updateShowBackground() {
        val c  = chatInfo ?: return
        val show = currentShow ?: return
        chatHeader.show = show
        chatHeader.imageMeta = imageDataByKey[ImageKey(ImageType.SHOW_BACKGROUND, show.id)]
        val userId = appUserService.appUser?.userId
        // Participants are taken only from users already in usersById.
        chatHeader.userContentList = buildParticipantItems(c.chat, userId)
        // The header lives inside the info list, so the info list is republished to show the
        // change.
        rebuildInfoMessages()
    }

    /**
     * Does nothing unless both chatInfo and currentShow are set. Otherwise a new ChatContent
     * replaces the previous value with the SHOW_COVER image and the current participant list.
     */
    fun updateChatState() {
        val c    = chatInfo ?: return
        val show = currentShow ?: return
        val content = ChatContent(c, show)
        content.imageMeta = imageDataByKey[ImageKey(ImageType.SHOW_COVER, show.id)]
        val userId = appUserService.appUser?.userId
        content.userContentList = buildParticipantItems(c.chat, userId)
        chatState.value = content
    }

    fun loadUsers(userIds: List<Long>) {
        // Nothing happens when every id was requested before. If even one id is new, the whole
        // list is marked and requested again, and a new DAO source is added for all of its ids.
        if (userIds.isNotEmpty() && !requestedUserIds.containsAll(userIds)) {
            requestedUserIds.addAll(userIds)
            // The fetch fills the database on the IO dispatcher. The DAO LiveData added below then
            // delivers the users to UserLoadCallback.
            GlobalScope.launch(Dispatchers.IO) { userService.getFromDbOrApiById(userIds) }
            val callback = UserLoadCallback()
            chatState.addSource(userService.userDao.getUsers(userIds)) { callback(it) }
        }
    }

    /**
     * Follows the order of chat.userIds and skips members not yet in usersById.
     */
    fun buildParticipantItems(chat: Chat, userId: Long?): ArrayList<ParticipantContent> {
        val items = ArrayList<ParticipantContent>()
        for (memberId in chat.userIds) {
            val user = usersById[memberId]
            if (user != null) {
                // 3 marks the current user, 1 any other member
                var role = 1
                if (userId != null && userId == memberId) {
                    role = 3
                }
                val item = ParticipantContent(user, role)
                if (user.userProfileImageUpdatedAt != null) {
                    item.thumbnail = null
                }
                items.add(item)
            }
        }
        return items
    }

    fun selectPage(tab: Int) {
        val localChatState = chatInfo?.localChatState ?: return
        // Tab 1 clears the unread chat count, and any other tab clears the unread info count.
        val updated = if (tab == 1) {
            localChatState.copy(unreadChatMessages = 0L)
        } else {
            localChatState.copy(unreadInfoMessages = 0L)
        }
        // Writes only when the count actually changes. For example, with unreadChatMessages
        // already 0, selecting tab 1 writes nothing.
        if (localChatState != updated) {
            GlobalScope.launch(Dispatchers.IO) { updateLocalChatState(chatService, updated) }
        }
    }

    fun rebuildMessageList(detailOrInitial: Boolean) {
        // Grouped by the use case, then ordered by ChatMessage's own comparison.
        val messageList = groupCarouselMessagesUseCase(chatMessageContentMap.values)
            .sortedWith(ChatMessageComparator()).toMutableList()
        val recyclerView = messageItems.value

        // The build is initial when the caller asks for it, or when nothing has been published
        // yet.
        val isInitial = detailOrInitial || recyclerView.isNullOrEmpty()

        // Build carousel groups of consecutive images without text
        val carouselGroupGap = 300000L
        val carouselMinSize = 3

        // Carousel groups. The last group is always the open one that is currently collecting
        // images.
        val copyLast = ArrayList<ArrayList<ChatMessageContent>>()
        copyLast.add(ArrayList())

        // A text-less image joins the open group when it has the same origin and sender as the
        // group's last item and is at most five minutes after it. Anything else closes the group.
        // A closed group of three or more is kept, and a smaller one is emptied and reused. For
        // example, images at 0, 2 and 4 minutes followed by a text message leave one group of
        // three.
        messageList.forEach { member ->
            var group = copyLast.lastOrNull() ?: return@forEach
            val lastContent = group.lastOrNull()
            if (lastContent != null) {
                var hit = false
                if (member.chatMessage.contentType == ContentType.IMAGE &&
                    (member.chatMessage.body ?: "").isEmpty()
                ) {
                    val lastMessage = lastContent.chatMessage
                    val currentMessage = member.chatMessage
                    if (lastMessage.origin == currentMessage.origin &&
                        lastMessage.fromUserId == currentMessage.fromUserId &&
                        lastMessage.messageTime.time + carouselGroupGap >= member.chatMessage.messageTime.time
                    ) {
                        hit = true
                    }
                }
                if (!hit) {
                    if (group.size >= carouselMinSize) {
                        group = ArrayList()
                        copyLast.add(group)
                    } else {
                        group.clear()
                    }
                }
            }
            // Only text-less images are ever added. Any other message leaves the open group empty.
            if (member.chatMessage.contentType == ContentType.IMAGE &&
                (member.chatMessage.body ?: "").isEmpty()) {
                group.add(member)
            }
        }

        val lastGroup = copyLast.lastOrNull()
        // A trailing group shorter than three is not a carousel.
        if (lastGroup != null && lastGroup.size < carouselMinSize) {
            copyLast.remove(lastGroup)
        }

        // An initial build records the group count and the last group's size. Later builds cut
        // back to those values, so extra images stay as single messages. For example, with three
        // images recorded, a fourth image that arrives later is trimmed from the group and shows
        // on its own.
        if (isInitial) {
            expandedGroupCount = copyLast.size
            if (copyLast.size > 0) {
                lastGroupSize = copyLast.last().size
            }
        } else {
            // Keep the groups the list already shows
            if (copyLast.size > expandedGroupCount) {
                copyLast.subList(
                    expandedGroupCount,
                    copyLast.size
                ).clear()
            }
            if (copyLast.size > 0 && copyLast.last().size > lastGroupSize) {
                copyLast.last().subList(
                    lastGroupSize,
                    copyLast.last().size
                ).clear()
            }
        }

        // Each group is inserted where its first image stood, using the last image's message and
        // sender. Its images are then removed from the flat list.
        copyLast.forEach { carousel ->
            val content = carousel.last()
            val groupedCarousel = ChatMessageGroupContent(content.chatMessage)
            groupedCarousel.sender = content.sender
            groupedCarousel.items.addAll(carousel)
            messageList.add(messageList.indexOf(carousel.first()), groupedCarousel)
            messageList.removeAll(carousel)
        }

        // Annotate grouping/visibility
        messageList.forEachIndexed { index, messageItem ->
            val before = messageList.getOrNull(index - 1)
            val after = messageList.getOrNull(index + 1)

            // isOutgoing is true when an item starts a run, meaning it has a different origin or
            // sender than the previous item, or follows it by more than five minutes. The first
            // item always starts a run.
            if (before != null) {
                val firstMessage = before.chatMessage
                val secondMessage = messageItem.chatMessage
                val origin = firstMessage.origin == secondMessage.origin
                val sameUser = firstMessage.fromUserId == secondMessage.fromUserId
                val gapNotExceeded = !TimeGap.isTimeGapExceeded(firstMessage.messageTime, secondMessage.messageTime)
                messageItem.isOutgoing = !(origin && sameUser && gapNotExceeded)
            } else {
                messageItem.isOutgoing = true
            }

            val currentMessage = messageItem.chatMessage
            val nextMessage = after?.chatMessage
            // Only the last item of a run gets isVisible set. For example, three messages from one
            // user within a minute get isOutgoing true, false, false and isVisible false, false,
            // true.
            if (nextMessage != null &&
                currentMessage.origin == nextMessage.origin &&
                currentMessage.fromUserId == nextMessage.fromUserId &&
                !TimeGap.isTimeGapExceeded(currentMessage.messageTime, nextMessage.messageTime)
            ) {
                messageItem.isVisible = false
                messageItem.isEdited = false
            } else {
                messageItem.isVisible = true
                val origin = currentMessage.origin
                // At the end of a run, isEdited is true only for origins 3 and 1.
                messageItem.isEdited = (origin == 3) || (origin == 1)
            }
        }

        messageItems.value = messageList
    }

    fun rebuildInfoMessages() {
        // Ordered by ChatMessage's own comparison, with the header placed in front.
        val infoList = groupCarouselMessagesUseCase(infoMessageContentMap.values)
            .sortedWith(InfoMessageComparator()).toMutableList<ChatItem>()
        infoList.add(0, chatHeader)
        infoItemsLiveData.value = infoList
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Survey helpers
    // ═════════════════════════════════════════════════════════════════════════

    fun getSurveyAnswer(surveyId: Long, questionId: Long, userId: Long?): SurveyAnswer? {
        // Returns the first answer stored for the question, and only when its chatId equals
        // userId. Any other answers are not checked.
        val answersByQuestion = surveyAnswers[surveyId]
        if (answersByQuestion != null) {
            val answers = answersByQuestion[questionId]
            if (!answers.isNullOrEmpty()) {
                if (userId != null && answers[0].chatId == userId) {
                    return answers[0]
                }
            }
        }
        return null
    }

    /** Stores the current user's answer to a question and returns all of the user's answers to the survey. */
    fun recordSurveyAnswer(surveyFull: SurveyFull, questionId: Long, valueString: String): ArrayList<SurveyAnswer>? {
        // Without a currentUserId, nothing is stored and null is returned.
        val userId = currentUserId ?: return null
        val surveyId = surveyFull.survey.id
        // Creates empty holders on the first answer, so even an ignored answer leaves an empty
        // list for the question.
        val perUser = surveyAnswers.getOrPut(surveyId) { HashMap() }
        val list = perUser.getOrPut(questionId) { ArrayList() }
        val sq = surveyFull.questions.firstOrNull { it.surveyQuestion.id == questionId }?.surveyQuestion
        val survey = surveyFull.survey
        // This branch handles questions that are not button or selector questions. Of these, only
        // TEXT questions store anything. For an unknown question id, only the empty holder
        // remains.
        if (sq == null ||
            (sq.questionType != InputWidget.BUTTONS.name && sq.questionType != InputWidget.DETAIL_VIEW_SELECTOR.name)
        ) {
            if (sq?.questionType == InputWidget.TEXT.name) {
                // A text question keeps exactly one answer, at index 0, and overwrites its value.
                if (list.isEmpty()) list.add(SurveyAnswer(questionId, userId))
                list[0].valueString = answerText(valueString)
                var allAnswered = true
                // Only questions already present in perUser are checked. A question with an empty
                // list or an empty string value counts as unanswered.
                for ((_, answers) in perUser) {
                    if (answers.isEmpty() || answers[0].valueString == "") {
                        allAnswered = false
                    }
                }
                // Status moves between 1/2 and 6/5 as the survey becomes complete or incomplete
                if (allAnswered) {
                    if (survey.status == 1) {
                        survey.status = 2
                    } else if (survey.status == 6) {
                        survey.status = 5
                    }
                } else if (survey.status == 5) {
                    survey.status = 6
                } else if (survey.status == 2) {
                    survey.status = 1
                }
            }
        } else {
            // Selecting a value that is already chosen removes it. When at most one answer is
            // allowed and one is already chosen, the new answer replaces it. Otherwise the answer
            // is added only while under the maximum. For example, with a maximum of 3 and three
            // values already chosen, a fourth is ignored.
            val answer = SurveyAnswer(questionId, userId)
            answer.valueString = valueString
            val minAnswers = sq.minimumValue
            val maxAnswers = sq.maximumValue
            val size = list.size
            val alreadySelected = list.any { it.valueString == answer.valueString }
            if (alreadySelected) {
                list.removeAll { it.valueString == answer.valueString }
            } else if (maxAnswers == 1 && size == maxAnswers) {
                list.clear()
                list.add(answer)
            } else if (maxAnswers > size) {
                list.add(answer)
            }
            val count = list.size
            // Meeting the minimum moves status 1 to 2, or 6 to 5. Falling short moves 5 to 6, and
            // any other status to 1. For example, with a minimum of 1, deselecting the only choice
            // turns 2 into 1.
            if (count >= minAnswers) {
                if (survey.status == 1) {
                    survey.status = 2
                } else if (survey.status == 6) {
                    survey.status = 5
                }
            } else if (count < minAnswers) {
                if (survey.status == 5) {
                    survey.status = 6
                } else {
                    survey.status = 1
                }
            }
        }
        // The result covers every question in the survey, including placeholders for unanswered
        // ones.
        return sortedSurveyAnswers(surveyFull, perUser, userId)
    }

    /**
     * Returns its input unchanged.
     */
    private fun answerText(valueString: String): String = valueString

    fun sortedSurveyAnswers(
        surveyFull: SurveyFull,
        answersByQuestion: Map<Long, List<SurveyAnswer>>,
        userId: Long
    ): ArrayList<SurveyAnswer> {
        var answers = ArrayList<SurveyAnswer>()
        // Answers are gathered in survey question order. A question with no entry, or with an
        // empty list, gets one placeholder answer, and slider questions give it the question's
        // valueInt.
        for (question in surveyFull.questions) {
            val surveyQuestion = question.surveyQuestion
            if (answersByQuestion.containsKey(surveyQuestion.id)) {
                answersByQuestion[surveyQuestion.id]?.let { existing ->
                    for (answer in existing) {
                        answers.add(answer)
                    }
                }
                if (answersByQuestion[surveyQuestion.id]?.size == 0) {
                    val answer = SurveyAnswer(surveyQuestion.id, userId)
                    if (surveyQuestion.questionType == InputWidget.SLIDER.name) {
                        answer.valueInt = surveyQuestion.valueInt
                    }
                    answers.add(answer)
                }
            } else {
                // Unanswered questions get an empty answer
                val answer = SurveyAnswer(surveyQuestion.id, userId)
                if (surveyQuestion.questionType == InputWidget.SLIDER.name) {
                    answer.valueInt = surveyQuestion.valueInt
                }
                answers.add(answer)
            }
            val options = surveyFull.questions
                .firstOrNull { it.surveyQuestion.id == question.surveyQuestion.id }
                ?.options
            if (options != null) {
                // Order answers like the question's options
                val indexByKey = options.sortedBy { it.sortOrder }
                    .withIndex()
                    .associate { "${it.value.surveyQuestionId}-${it.value.value}" to it.index }
                answers = answers.sortedBy { indexByKey["${it.surveyQuestionId}-${it.valueString}"] }
                    .toCollection(ArrayList())
            }
        }
        return answers
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Message polling
    // ═════════════════════════════════════════════════════════════════════════

    fun pollChatMessages() {
        // Fetches only when a chat is loaded and its presence state is JOINED.
        val chat = chatInfo?.chat
        val presenceState = chatInfo?.localChatState?.chatPresenceState

        if (chat != null && presenceState == JoinMethod.JOINED) {
            val failureCallback = ChatPollFailureCallback()
            chatMessageService.retrieveChatMessages(chat.id, failureCallback)
        }
    }

    private inner class ChatPollFailureCallback: (Failure) -> Unit {
        override fun invoke(failure: Failure) {
            // An ApiError with errorType 1 triggers reauthentication. The failure is still passed
            // on to failureCallback either way.
            if (failure is ApiError && failure.errorType == 1) {
                // The success callback is empty, so the user refresh starts no retry of the fetch.
                appUserService.refreshUser({}, failureCallback)
            }
            failureCallback(failure)
        }
    }

    class TimeGap {
        companion object {
            // True when the two dates are more than five minutes apart
            fun isTimeGapExceeded(oldestDate: Date, newestDate: Date): Boolean {
                // Uses the absolute difference, so argument order does not matter. For example,
                // dates 299 seconds apart give false, and 301 seconds apart give true.
                return Math.abs(newestDate.time - oldestDate.time) > 300000L
            }
        }
    }

    /**
     * Both comparators delegate to ChatMessage's own Comparable ordering, so chat and info lists
     * sort the same way.
     */
    private class ChatMessageComparator: Comparator<ChatMessageContent> {
        override fun compare(o1: ChatMessageContent, o2: ChatMessageContent): Int {
            return compareValues(o1.chatMessage, o2.chatMessage)
        }
    }

    private class InfoMessageComparator: Comparator<ChatMessageContent> {
        override fun compare(o1: ChatMessageContent, o2: ChatMessageContent): Int {
            return compareValues(o1.chatMessage, o2.chatMessage)
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // What the chat fragment sets and calls
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * The chat shown, from the fragment's arguments. Survey answers are stored per chat
     * (SurveyAnswer.chatId), so it is also the key currentUserId gives the survey holders.
     */
    var chatId: Long? = null
        set(value) {
            field = value
            currentUserId = value
        }

    /** The chat was just created or joined (fragment argument ARGS_KEY_IS_NEW_CHAT). */
    var isNewChat = false

    /**
     * The stored deep link's show flow storage values are to be sent for this chat (fragment
     * argument ARGS_KEY_SHOULD_SEND_STORAGE_VALUES); they are sent once the chat is loaded.
     */
    var shouldSendStorageValues = false

    /** The chat's share link once the server generated it (UrlCallback). */
    var shareLink: String? = null

    /**
     * The fragment is resumed (true) or paused (false). When the chat is loaded before the fragment
     * resumes, the storage values still to be sent go out here (else ChatStateObserver sends them).
     */
    fun setActive(active: Boolean) {
        // Mirrors active into isInitialized.
        isInitialized = active
        val chat = chatInfo?.chat
        if (active && shouldSendStorageValues && chat != null) {
            // The flag is cleared before sending, so the storage values go out once.
            shouldSendStorageValues = false
            chatService.sendDeepLinkStorage(chat)
        }
    }

    /**
     * Called about ten times a second while the chat is shown. Fetches the chat's messages when no
     * fetch runs and none was asked for since the sync state was reset (onResume, a socket
     * reconnect); with polling on (remote config retrieveChatMessagesWithPollingAndroid) again
     * each interval (overrideNewChatMessagesIntervalMsAndroid when
     * useOverrideNewChatMessagesIntervalAndroid is on, else ten seconds).
     */
    fun refresh() {
        val service = chatMessageService
        // While a fetch is marked as requested, no new one starts.
        if (service.isRequested) return
        val config = service.remoteConfig
        // Without a config, polling is off and the interval falls back to ten seconds.
        val polling = config?.getBoolean("retrieveChatMessagesWithPollingAndroid") == true
        val interval = if (config?.getBoolean("useOverrideNewChatMessagesIntervalAndroid") == true)
            config.getLong("overrideNewChatMessagesIntervalMsAndroid") else 10000L
        val now = System.currentTimeMillis()
        // A chat_message socket event for this chat (ChatUpdatedListener) asks for a fetch too.
        val socketState = (CloseApplication.graph as AppComponentImpl).chatSocketState.get()
        val chatUpdated = socketState.chatUpdated
        // A lastRequestTime of 0 means no fetch since the last reset. For example, with polling on
        // and a 10000 ms interval, a fetch 8000 ms ago starts nothing unless the socket flag is
        // set.
        if (service.lastRequestTime == 0L || chatUpdated || (polling && now - service.lastRequestTime >= interval)) {
            // Returning here leaves the socket flag set, so it triggers a fetch once the chat is
            // loaded and joined.
            val chat = chatInfo?.chat ?: return
            if (chatInfo?.localChatState?.chatPresenceState != JoinMethod.JOINED) return
            // Cleared only when read as set, so an event that comes during this check is not lost.
            if (chatUpdated) socketState.chatUpdated = false
            // Marked before the call, so the next tick does not start a second fetch.
            service.isRequested = true
            service.lastRequestTime = now
            service.retrieveChatMessages(chat.id, ChatPollFailureCallback(), service.callTrigger)
        }
    }

    /** Sends the images picked in the gallery (one or, with EXTRA_ALLOW_MULTIPLE, several). */
    fun sendGalleryImages(data: Intent) {
        val context = getApplication<Application>()
        val uris = ArrayList<android.net.Uri>()
        val clipData = data.clipData
        // With clipData, every item is sent. Otherwise only the single data uri is sent.
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
        } else {
            data.data?.let { uris.add(it) }
        }
        for (uri in uris) {
            // Uris whose path cannot be resolved are skipped. Images that fail to load are also
            // skipped, and each remaining image is sent as its own message.
            val path = resolvePath(context, uri) ?: continue
            CameraUtils.loadImageData(context, ImageSource(context, File(path), uri), 1600, 90)?.let { sendChatImage(it) }
        }
    }

    /** Tracks the open of this chat from a notification (runs on the caller's thread). */
    fun trackNotificationOpen(chatId: Long, source: NotificationSource, analytics: Tracker) {
        TrackNotificationOpenCoroutine(this, chatId, source, analytics).invoke()
    }
}
