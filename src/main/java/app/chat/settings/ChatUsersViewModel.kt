/*
 * Holds the chat settings screen's member data and share-link state, using services taken from the
 * application graph at construction. ChatStateHandler feeds it chat updates, and loadUsers then
 * fetches users and watches their database rows. Each row or profile-image change calls
 * publishState, which rebuilds one UserListItem into usersState. generateShareLink reuses the URL
 * that ShareLinkSuccessHandler stores until ClearShareLinkHandler clears it.
 */
package app.chat.settings

import android.app.Application
import base.BaseViewModel
import androidx.lifecycle.MediatorLiveData
import app.model.Chat
import app.model.User as ChatSummary
import app.model.ImageMeta
import app.model.Show
import app.triggers.MembershipChange
import app.chat.ui.UserListItem
import app.sync.AppUserService
import app.sync.ChatSyncManager as ChatMessageService
import app.sync.ShowService
import app.sync.UserService
import app.di.AppComponentImpl
import app.triggers.ImageKey
import com.garnoro.close.CloseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatUsersViewModel(app: Application): BaseViewModel(app) {

    lateinit var chatService: ChatMessageService
    lateinit var showService: ShowService
    lateinit var userService: UserService
    lateinit var appUserService: AppUserService

    var chatDetails: Chat? = null
    /**
     * Last chat seen by ChatStateHandler, compared with the new one to detect changed invitations.
     */
    var previousChatDetails: Chat? = null
    var chatId: Long? = null
    var ownerUserId: Long? = null

    /**
     * Users merged from every database emission, keyed by userId, so later emissions add or
     * replace entries without dropping earlier ones.
     */
    private var usersById = HashMap<Long, ChatSummary>()
    val usersInfoCache = HashMap<ImageKey, ImageMeta>()

    val usersState = MediatorLiveData<UserListItem>()

    val chatDetailsLiveData = MediatorLiveData<Chat>()
    val chatMembersLiveData = MediatorLiveData<Show>()
    val userDetailsLiveData = MediatorLiveData<MembershipChange>()

    /**
     * Every id passed to loadUsers, appended in call order and used to skip repeat loads.
     */
    val requestedUserIds = ArrayList<Long>()

    /**
     * Stores the loaded image meta under its key, then republishes even when the meta is null.
     */
    private val userUpdateListener = { imageMeta: ImageMeta? ->
        imageMeta?.let { usersInfoCache[it.imageKey] = imageMeta }
        this.publishState()
    }
    var shareLinkUrl: String? = null

    init {
        (CloseApplication.graph as AppComponentImpl).apply {
            appUserService = coreService.get()
            chatService = chatSyncManager()
            showService = showService()
            userService = userService()
        }
    }

    fun loadUsers(userIds: List<Long>) {
        // Skips empty lists and lists whose ids were all requested before. Otherwise the whole
        // list is fetched again, so requested [1,2] plus a call with [2,3] fetches [2,3] and
        // leaves [1,2,2,3].
        if (userIds.isNotEmpty() && !this.requestedUserIds.containsAll(userIds)) {
            this.requestedUserIds.addAll(userIds)
            this.userService.run {
                // The fetch runs on GlobalScope's IO dispatcher, so it is not cancelled with this
                // view model.
                GlobalScope.launch(Dispatchers.IO) {
                    getFromDbOrApiById(userIds)
                }
                usersState.addSource(
                    this.userDao.getUsers(userIds)
                ) {
                    it?.let {
                        val newData = it.associateBy { userDb -> userDb.userId }
                        this@ChatUsersViewModel.usersById.putAll(newData)
                        if (this@ChatUsersViewModel.usersById.isNotEmpty()) {
                            // Profile images are requested for every cached user on each emission,
                            // not only the new ones.
                            for (user in this@ChatUsersViewModel.usersById.values) {
                                this.loadProfileImage(
                                    user,
                                    userUpdateListener,
                                    failureCallback
                                )
                            }
                        }
                        this@ChatUsersViewModel.publishState()
                    }
                }
            }
        }
    }

    fun publishState() {
        val appUserId = this.appUserService.appUser?.userId
        this.usersState.apply {
            value = createUserListItem(
                this@ChatUsersViewModel.chatDetails,
                appUserId,
                this@ChatUsersViewModel.usersById,
                this@ChatUsersViewModel.usersInfoCache
            )
        }
    }

    /**
     * Share Link Api
     */
    fun generateShareLink(onErrorCallback: () -> Unit, onSuccessCallback: (shareLinkUrl: String) -> Unit) {
        // A cached URL is returned at once with no network call; with no chatId, neither callback
        // runs.
        this.shareLinkUrl?.let {
            onSuccessCallback.invoke(it)
        } ?: run {
            val callback = ShareLinkSuccessHandler(this, onSuccessCallback)
            this.chatId?.let { this.chatService.chatApiFacade.generateShareLink(it, callback, ShareLinkFailureHandler(this, onErrorCallback)) }
        }
    }
}
