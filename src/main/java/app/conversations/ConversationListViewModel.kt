/*
 * Builds the home screen's conversation lists from local data and keeps them current. Five DAO
 * streams are attached to futureConversations. Each stream stores its latest snapshot in a field
 * and calls rebuildConversations, which joins chats and invitations with their shows, users,
 * publishers and cached images. The result is then split by show end time into futureConversations
 * and pastConversations. Image loads report back through listener lambdas that fill imagesByKey
 * and start another rebuild or a thumbnail refresh. Because every stream hangs on
 * futureConversations, rebuilds run only while that LiveData has an active observer.
 */
package app.conversations

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.garnoro.close.CloseApplication
import com.garnoro.close.model.transfer.AccessCodeAndInfo
import base.BaseViewModel
import app.chat.ui.ChatContent
import app.chat.ui.InvitationContent
import app.chat.ui.ShowContent
import app.chat.ui.ChatUser as UserContent
import app.model.full.ChatWithState
import app.model.Show
import app.model.ImageMeta
import app.model.Invitation
import app.model.Publisher
import app.model.User
import app.triggers.ImageKey
import app.triggers.ImageType
import app.sync.ChatSyncManager
import app.sync.InvitationRepository as InvitationService
import app.sync.ChatMessageService as MessageService
import app.sync.PublisherService
import app.sync.ShowService
import app.sync.UserService
import app.sync.AppUserService
import app.sync.PermissionRequester
import app.util.AppLog
import failure.ApiError
import failure.Failure
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

class HomeSpaceViewModel(app: Application) : BaseViewModel(app) {

  @Inject
  lateinit var appUserService: AppUserService
  @Inject
  lateinit var userService: UserService
  @Inject
  lateinit var chatService: ChatSyncManager
  @Inject
  lateinit var showService: ShowService
  @Inject
  lateinit var invitationService: InvitationService
  @Inject
  lateinit var messageService: MessageService
  @Inject
  lateinit var publisherService: PublisherService

  /**
   * These snapshots stay null until their stream first emits, and rebuildConversations treats null
   * as empty.
   */
  var chats: List<ChatWithState>? = null
  var invitations: List<Invitation>? = null
  var usersById: Map<Long, User>? = null
  var showsById: Map<Long, Show>? = null
  var publishersById: Map<Long, Publisher>? = null
  var selectedShowId: Long? = null
  /**
   * Image cache shared by every listener below. A failed load, or an empty answer for a key not
   * yet cached, stores a placeholder so the key still counts as resolved.
   */
  private val imagesByKey = HashMap<ImageKey, ImageMeta>()
  val futureConversations: MediatorLiveData<List<ShowContent>> = MediatorLiveData()
  val pastConversations: MediatorLiveData<List<ShowContent>> = MediatorLiveData()
  val profileImage: MutableLiveData<ImageMeta> = MutableLiveData()
  val accessResult: MutableLiveData<AccessCodeAndInfo> = MutableLiveData()
  var pendingAccessCode: String? = null
  var hasLoaded: Boolean? = null
  var redirectChatId: Long? = null
  var redirectChatPublicId: String? = null
  @JvmField
  var shouldGoToInfoSpace: Boolean? = null
  /**
   * The lazy delegate defers construction until first use, after injection has filled
   * appUserService.
   */
  val permissionService: PermissionRequester by lazy { PermissionRequester(appUserService) }

  fun appUserService(): AppUserService = appUserService

  init {
    // Injection must come first, because every addSource call and sendDeviceParameters reads an
    // injected service. The source callbacks read listener properties declared further down. That
    // only works because the callbacks run later, once futureConversations is observed.
    CloseApplication.appComponent.inject(this)
    futureConversations.addSource(chatService.chatDao.chatsLiveData()) {
      chats = it
      rebuildConversations()
    }
    futureConversations.addSource(invitationService.invitationDao.observeAll()) {
      invitations = it
      rebuildConversations()
    }
    // Any change to shows starts image loads for every show, then rebuilds with whatever images
    // are already cached.
    futureConversations.addSource(showService.showDao.observeAll()) { shows ->
      showsById = shows?.associateBy { it.id }
      loadShowImages()
      rebuildConversations()
    }
    futureConversations.addSource(userService.userDao.usersLiveData()) { users ->
      usersById = users?.associateBy { it.userId }
      // Each users emission re-syncs every known user. Results come back through
      // relationsChangedListener, or through imageFailureListener on failure.
      usersById?.values?.forEach { userService.syncUser(it, relationsChangedListener, imageFailureListener) }
      rebuildConversations()
    }
    futureConversations.addSource(publisherService.publisherDao.observeAll()) { publishers ->
      publishersById = publishers?.associateBy { it.id }
      rebuildConversations()
    }
    appUserService.sendDeviceParameters(getApplication())
  }

  fun loadRelatedUsers() {
    // Both requests report only failures here. Their data arrives through the DAO streams above.
    appUserService.fetchHomeSpace(failureCallback)
    appUserService.getRelatedUsers(failureCallback)
  }

  fun loadShowImages() {
    showsById?.values?.forEach { it ->
      showService.loadBackgroundShow(it, imageKeyLoadedListener, imageKeyFailedListener)
      showService.loadCoverShow(it, imageKeyLoadedListener, imageKeyFailedListener)
    }
  }

  fun attachShowImages(content: ShowContent) {
    // A missing cache entry leaves the field null.
    content.imageMeta = imagesByKey[ImageKey(ImageType.SHOW_COVER, content.show.id)]
    content.thumbnailMeta = imagesByKey[ImageKey(ImageType.SHOW_BACKGROUND, content.show.id)]
  }

  fun attachUserImages(content: ShowContent) {
    content.userContentList?.forEach {
      it.thumbnail = imagesByKey[ImageKey(ImageType.USER_PROFILE, it.user.userId)]
    }
  }

  /**
   * An ApiError of type 21 is only logged. Every other failure goes to failureCallback.
   */
  val imageFailureListener = { failure: Failure ->
    if (failure is ApiError && failure?.errorType == 21)
      AppLog.log("Could not retrieve user image. No such related user (anymore).")
    else
      failureCallback(failure)
  }

  /**
   * Refreshes user thumbnails in place without a full rebuild. Reassigning the same list makes
   * observers redraw.
   */
  val relationsChangedListener: (ImageMeta?) -> Unit = { meta ->
    if (meta != null)
      imagesByKey[meta.imageKey] = meta
    futureConversations.value?.let { convs ->
      convs.forEach { attachUserImages(it) }
      futureConversations.value = convs
    }
    pastConversations.value?.let { convs ->
      convs.forEach { attachUserImages(it) }
      pastConversations.value = convs
    }
  }

  /**
   * Handles the app user's own profile image. A null result clears the shown image but leaves the
   * cache as it was.
   */
  val imageLoadedListener = { meta: ImageMeta? ->
    if (meta != null) {
      imagesByKey[meta.imageKey] = meta
      profileImage.value = meta
    } else {
      profileImage.value = null
    }
  }

  /** A failed load of the app user's own image shows no image. */
  val appUserImageFailureListener = { failure: Failure ->
    profileImage.value = null
    failureCallback(failure)
  }

  /**
   * Rebuilds only when the meta is new or differs from the cached one. A null result stores a
   * placeholder only if nothing is cached yet, so an existing image is never replaced by null.
   */
  private val imageKeyLoadedListener = { imageKey: ImageKey, meta: ImageMeta? ->
    if (meta != null && (!imagesByKey.containsKey(imageKey) || (imagesByKey.containsKey(imageKey) && imagesByKey[imageKey] != meta))) {
      imagesByKey[imageKey] = meta
      rebuildConversations()
    } else if (meta == null && !imagesByKey.containsKey(imageKey)) {
      imagesByKey[imageKey] = ImageMeta(imageKey, 0, 0, "", "", Date(0L))
      rebuildConversations()
    }
  }
  /**
   * A failure always overwrites the cache entry with a placeholder, even if a real image was
   * stored before.
   */
  private val imageKeyFailedListener = { imageKey: ImageKey, failure: Failure ->
    failureCallback(failure)
    imagesByKey[imageKey] = ImageMeta(imageKey, 0, 0, "", "", Date(0L))
    rebuildConversations()
  }

  /**
   * Rebuilds both lists from scratch on every call, so each emission from any stream costs a full
   * join.
   */
  private fun rebuildConversations() {
    val conversations = ArrayList<ShowContent>()
    val adminUserId = appUserService.appUser?.userId
    chats?.forEach {
      // A chat or invitation whose show has not loaded yet is skipped. It appears once the shows
      // stream emits.
      val show = showsById?.get(it.chat.showId) ?: return@forEach
      val model = ChatContent(it, show)

      val users = ArrayList<UserContent>()
      it.chat.userIds.forEach { userId ->
        val user = usersById?.get(userId)
        if (user != null) {
          // The app user gets status 3 and other members get 1. If the app user is unknown, every
          // member gets 1.
          val status = if (adminUserId == null || adminUserId != userId)
            1 else
            3
          val userItem = UserContent(user, status)
          if (user.nickname != null)
            // A set nickname clears fallbackName.
            userItem.fallbackName = null
          users.add(userItem)
        }
      }
      model.userContentList = users

      publishersById?.get(show.publisherId)?.let {
        model.owner = it
      }

      attachShowImages(model)

      conversations.add(model)
    }
    invitations?.forEach {
      val show = showsById?.get(it.showId) ?: return@forEach
      val model = InvitationContent(it, show)
      val user = usersById?.get(it.invitedByUserId)
      // If the inviter is not loaded, userContentList is left unset.
      if (user != null) {
        val users = ArrayList<UserContent>()
        // The inviter gets status 2, or 3 when the inviter is the app user.
        val status = if (adminUserId == null || adminUserId != user.userId)
          2 else
          3
        users.add(UserContent(user, status))
        model.userContentList = users
      }

      publishersById?.get(show.publisherId)?.let {
        model.owner = it
      }

      attachShowImages(model)

      conversations.add(model)
    }
    conversations.forEach { attachUserImages(it) }
    // Both filters use one instant, so no item lands in both lists or in neither. A show ending
    // exactly now counts as past.
    val timestamp = Date()
    val futureConversations = conversations
        .filter { it.show.endDateTime > timestamp}
        .toMutableList()
    // Sorts by the predicate first, false before true, then by displayDateTime ascending, then by
    // name. For example, two unflagged shows dated the 3rd and the 1st come out as the 1st, then
    // the 3rd.
    futureConversations.sortWith(compareBy(IsNotHiddenPredicate, TimestampSelector, TitleSelector))
    this.futureConversations.value = futureConversations

    val pastConversations = conversations
        .filter { it.show.endDateTime <= timestamp}
        .toMutableList()
    // Sorts past shows newest first by displayDateTime, with equal dates ordered by name.
    pastConversations.sortWith(FallbackComparator(ByTimestampComparator()))
    this.pastConversations.value = pastConversations
  }
}
