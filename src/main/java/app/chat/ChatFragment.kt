/*
 * Runs one chat screen as a two-page pager, where page 0 is the info space list and page 1 is the
 * chat message list, together with a message input, a header and a bottom navigation bar.
 * onViewCreated builds the services, both adapters, the listeners and the LiveData observers, then
 * adds the chat's database, queue and socket sources to the view model's mediators. Updates flow
 * from storage through ChatViewModel into the observers, and back into this fragment's lists and
 * flags. Many helper classes are handed the fragment itself, so its public fields act as shared
 * state between them. onResume starts a 100 ms refresh thread and the adapters' countdowns;
 * onPause stops both and stores the open tab.
 */
package app.chat

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import android.text.TextUtils
import android.net.Uri
import app.sync.updateLocalChatState
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsEvent
import app.analytics.EventParams as EventBuilder
import ui.ticket.BadgeTextUpdater as ChatFragmentBadgeUpdater
import ui.ticket.HideBadgeAction
import app.callback.BaseFragment
import app.callback.LiveDataObserver as ObserverAdapter
import app.camera.CameraUtils
import app.chat.click.ChatMessageViewHolder
import app.chat.message.ChatMessageDialog as ChatMessageDetailFragment
import app.chat.ui.ChatMessageGroupContent
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.chat.ui.ChatPath
import app.chat.ui.ChatUser
import app.chat.ui.ShowHeaderContent
import config.RemoteConfig
import app.di.AppComponentImpl
import app.events.ActionRouter
import app.firebase.notification.NotificationSource
import app.model.Chat
import app.model.ChatMessage
import app.model.LocalChatState
import app.model.Show
import app.model.SurveyAnswer
import app.model.SurveyQuestion
import app.model.full.SurveyFull
import app.analytics.EventParams as MessageProperties
import app.util.SmsCodeHelper as ShareHelper
import app.sync.AnalyticsProvider
import app.sync.AppUserService
import app.dao.QueueDao
import app.sync.ChatStorageService as ChatStorage
import app.util.CryptoUtil as KeystoreCrypto
import app.callback.LiveDataObserver
import app.sync.TemplateEngine
import app.player.Registry as EventProperties
import app.triggers.ContentType
import app.triggers.ProductCategory
import app.triggers.TriState
import app.util.AppLog
import app.util.saveOpenChat
import app.util.KeyboardListener
import app.util.ShowUtils
import app.util.showToast
import app.util.ViewVisibility
import app.util.VisibleItemTracker
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.application.BackgroundService
import com.garnoro.close.application.firebase.CloseFirebaseMessagingService
import com.garnoro.close.ui.camera.CameraActivity
import com.garnoro.close.ui.chat.settings.GroupSettingsActivity
import com.garnoro.close.ui.chat.viewer.ImageViewerActivity
import com.garnoro.close.ui.chat.viewer.TicketViewerActivity
import com.garnoro.close.ui.chat.viewer.VideoViewerActivity
import com.garnoro.close.ui.homespace.MainActivity
import com.garnoro.close.ui.view.BottomNavigationWithBadgeBar
import com.garnoro.close.ui.view.DisabledSwipeViewPager
import com.garnoro.close.utils.LogForCrashlyticsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Date
import java.util.TreeSet
import kotlin.math.roundToInt

/*
 * This is the fragment which presents all the info and allowed user
 * interaction in a Chat: the chat space and the info space.
 */
class ChatFragment : BaseFragment() {
    /**
     * Read from the ARGS_KEY_CHAT_ID argument. Bundle.getLong returns 0 for a missing key, so this
     * is null only when the fragment has no arguments at all.
     */
    var chatId: Long? = null
    /**
     * currentMember holds the Chat and currentChat the Show. Every analytics call in this class is
     * skipped while either of them is null.
     */
    var currentMember: Chat? = null
    var currentChat: Show? = null
    var currentUsers: List<ChatUser>? = null
    /**
     * Assigned in onViewCreated from the component's analyticsTracker provider; onResume reads a
     * boolean flag from it, so it must be set before the first resume.
     */
    lateinit var remoteConfig: RemoteConfig
    // Services
    lateinit var appUserService: AppUserService      // provides appUser data
    lateinit var templateService: TemplateEngine     // provides data to Template urls
    lateinit var encryptionService: KeystoreCrypto   // decrypts chat codes from links

    /**
     * Cached result of the header image darkness test in updateStatusBarAppearance. It is null
     * until tested, then true or false, and false also when the bitmap could not be read, so the
     * image is decoded at most once while the value stays set.
     */
    var isHeaderColorDark: Boolean? = null
    /**
     * Created in onResume and interrupted in onPause, giving one refresh thread per resumed
     * period.
     */
    var refreshThread: Thread? = null
    /*********************************************************************************************/
    // ViewModel
    var localChatState: LocalChatState? = null
    /**
     * Obtained from ViewModelProvider in onViewCreated with this fragment as owner; nullable, so
     * callers skip their work before setup.
     */
    var viewModel: ChatViewModel? = null
    var isInitialized = false
    var isChatTabSelected = false
    var pendingSearchQuery = 0
    var isSendButtonVisible: Boolean = false
    var keyboardHeight = 0
    var isPhotoButtonVisible: Boolean = false
    /**
     * While true, scrollToBottomIfNeeded leaves the chat list where it is.
     */
    var isScrollingByUser = false
    var isKeyboardVisible = false
    /**
     * Pixel values of two dimension resources read in onViewCreated; scrollSmoothThreshold decides
     * in scrollToLastMessage whether the jump to the last item is animated.
     */
    var scrollByUserThreshold: Int = 0
    var scrollSmoothThreshold: Int = 0
    /**
     * Set from the arguments when the screen was opened from a notification;
     * handleNotificationRedirect consumes it once and clears both it and its argument key.
     */
    var redirectNotificationSource: NotificationSource? = null
    /** The socket state last seen while retrieveChatMessagesOnSocketEventAndroid is on. */
    var wasSocketConnected: Boolean? = null
    /**
     * Show colors passed as arguments. Each stays null when its key is absent, so applyShowColors
     * and the chat-space status bar keep their defaults instead of treating 0 as a color.
     */
    var showBackgroundColor: Int? = null
    var showForegroundColor: Int? = null
    /**
     * Reports which info items are on screen; infoItemListener is bound to it only while the info
     * page is selected (see pagerChangeListener and updateScrollState).
     */
    var infoScrollListener: VisibleItemTracker? = null
    /**
     * Parsed deep link path that handleNavigationPath follows in the info space; it is set from
     * the arguments, or by openUrl for links to this chat.
     */
    var navigationPath: ChatPath? = null
    /**
     * Set once the ticket of navigationPath was found and scrolled to, so later info list updates
     * do not scroll again; openUrl clears it for each new link to this chat.
     */
    var ticketOpened = false
    /**
     * Both adapters are the same class: chat with type 1 over displayChatMessageList, and info
     * with type 2 over infoMessages. They are created in onViewCreated, and onResume, onPause and
     * applyShowColors use them afterwards.
     */
    lateinit var infoMessageAdapter: ChatMessageAdapter
    lateinit var chatMessageAdapter: ChatMessageAdapter
    /**
     * Gets the current show and chat through a lambda rather than as values, since both are still
     * null when it is built.
     */
    lateinit var chatTracker: AnalyticsProvider
    /*********************************************************************************************/
    // UI variables
    var isBottomNavSelected: Boolean? = null
    /**
     * The bottom navigation stays hidden until selectSpace has run once (isBottomNavReady), and it
     * is hidden while isBottomNavEnabled is true; see updateBottomNavigationVisibility.
     */
    var isBottomNavReady = false
    var isBottomNavEnabled = false
    /**
     * Backing list handed to chatMessageAdapter in onViewCreated; scrollToLastMessage and
     * indexOfChatMessage read it.
     */
    val displayChatMessageList = arrayListOf<ChatItem>()
    /**
     * Ordered set of the messages that should be shown, using ChatMessage's own ordering;
     * removeChatItem drops group contents whose messages are no longer in it.
     */
    val sortedChatMessages = TreeSet<ChatMessage>()
    val expandedGroupIds = ArrayList<Long>()
    /**
     * Backing list of infoMessageAdapter. updateStatusBarAppearance reads index 0 as the show
     * header, and handleNavigationPath and indexOfInfoMessage search it.
     */
    val infoMessages = arrayListOf<ChatItem>()
    /**
     * Two snapshots of the addChatMessage layout's constraints taken in onViewCreated: the
     * unchanged layout, and a variant with the plus button placed left of the input container.
     */
    val addMessageConstraints = ConstraintSet()
    val plusConstraints = ConstraintSet()
    /**
     * Called with the adapter position of an info item that became visible. It tracks the item
     * with a 1-based position and the total count, so position 4 of 10 items is sent as 5 and 10.
     * It then calls onDisplayed on the item's holder, if that holder is a ChatMessageViewHolder
     * and is laid out.
     */
    val infoItemListener: (itemNumber: Int) -> Unit = {
        val message = (infoMessageAdapter.messageContents[it] as? ChatMessageContent)?.chatMessage
        chatTracker.trackInfoItemDisplayed(it + 1, infoMessageAdapter.itemCount, message)
        (requireView().findViewById<RecyclerView>(R.id.infoRecyclerView)
            .findViewHolderForAdapterPosition(it) as? ChatMessageViewHolder)?.onDisplayed()
    }

    /**
     * Read by updateStatusBarAppearance; a dark header gives light status bar icons only while
     * this is true.
     */
    var isFirstResume = true
    /**
     * Cleared by onSurveyValueChanged after a survey item is rebound.
     */
    var isLayoutRefreshed = true
    /**
     * Keeps analytics and the info item tracker in step with the pager: position 1 is the chat
     * space, and any other position (0) is the info space.
     */
    val pagerChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

        override fun onPageSelected(position: Int) {
            val analytics = analytics()
            val show = currentChat
            val chat = currentMember
            // Leaving the info space stops item visibility reports until the info space is shown
            // again.
            if (position == 1) {
                if (show != null && chat != null) {
                    analytics.trackSpaceSwitch(show, chat, "chat")
                }
                //For animation effect
                infoScrollListener?.unbind(infoItemListener)
            } else {
                if (show != null && chat != null) {
                    analytics.trackSpaceSwitch(show, chat, "info")
                }
                //For animation effect
                infoScrollListener?.observeVisibleItems(infoItemListener)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Hides the keyboard only once a swipe has settled on the info page, which has no text
            // input.
            if (state == ViewPager.SCROLL_STATE_IDLE && isInfoPageSelected()) {
                activity?.let {
                    val currentFocus = it.currentFocus
                    if (currentFocus != null) {
                        ViewVisibility.hideKeyboard(it, currentFocus, 0)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    /**
     * Order matters in this method. Services and the view model come first, then the pager and
     * both adapters, then colors and listeners, then observers and LiveData sources. Last come the
     * notification and payment handling, which rely on all of these.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = CloseApplication.graph as AppComponentImpl
        remoteConfig = component.analyticsTracker.get()
        appUserService = component.coreService.get()
        val application = component.application.get()
        val chatService = component.chatSyncManager()
        val chatStorage = ChatStorage(component.showDao.get())
        val crypto = KeystoreCrypto()
        templateService = TemplateEngine(application, chatService, chatStorage, crypto)
        encryptionService = KeystoreCrypto()
        // Scoped to this fragment, so the same view model comes back after the view is recreated.
        val vm = ViewModelProvider(this).get(ChatViewModel::class.java)
        viewModel = vm
        redirectNotificationSource = arguments?.getSerializable("ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE") as? NotificationSource
        // containsKey is checked because getInt returns 0 for a missing key, which would read as a
        // transparent color.
        showBackgroundColor = if (arguments != null && arguments!!.containsKey("ARGS_SHOW_BACKGROUND_COLOR"))
            arguments!!.getInt("ARGS_SHOW_BACKGROUND_COLOR")
        else null

        showForegroundColor = if (arguments != null && arguments!!.containsKey("ARGS_SHOW_FOREGROUND_COLOR"))
            arguments!!.getInt("ARGS_SHOW_FOREGROUND_COLOR")
        else null

        chatId = arguments?.getLong("ARGS_KEY_CHAT_ID")
        vm.chatId = chatId
        // Missing arguments default both flags to false.
        vm.isNewChat = arguments?.getBoolean("ARGS_KEY_IS_NEW_CHAT", false) ?: false
        vm.shouldSendStorageValues = arguments?.getBoolean("ARGS_KEY_SHOULD_SEND_STORAGE_VALUES", false) ?: false
        val navPath = arguments?.getString("ARGS_KEY_NAVIGATION_PATH")
        // An empty or missing path leaves navigationPath null, and then handleNavigationPath does
        // nothing.
        if (!navPath.isNullOrEmpty()) {
            navigationPath = ChatPath(navPath)
        }
        // Without arguments there is no chat to show, so the failure is logged and the hosting
        // activity is asked to finish.
        if(chatId == null) {
            AppLog.logException(LogForCrashlyticsException("Can not start ChatFragment. Chat id = null))", null))
            activity?.finish()
        }
        val analytics = analytics()
        chatTracker = AnalyticsProvider(analytics, appUserService.appUser) { Pair(currentChat, currentMember) }

        requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).adapter = ChatPagerAdapter()
        // With two pages, a limit of 2 keeps both pages' views alive, so neither list is rebuilt
        // when switching spaces.
        requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).offscreenPageLimit = 2
        // Page 0 is the info space (see isInfoPageSelected), so the screen opens there until
        // selectSpace switches it.
        requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).currentItem = 0
        requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).addOnPageChangeListener(pagerChangeListener)

        context?.let { ctx ->
            chatMessageAdapter = ChatMessageAdapter(this,
                ctx, displayChatMessageList, 1, remoteConfig, childFragmentManager, chatTracker,
                templateService)
            requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).adapter = chatMessageAdapter
            val chatLinearLayoutManager = LinearLayoutManager(ctx)
            // Items fill from the bottom, which keeps the newest (last) message next to the input.
            chatLinearLayoutManager.stackFromEnd = true
            requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).layoutManager = chatLinearLayoutManager
            val animator = ChatItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).itemAnimator = animator
            (requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Dimension resources come as float pixels; rounding gives whole pixels to compare
            // with scroll offsets.
            scrollByUserThreshold = ctx.resources.getDimension(R.dimen.chat_message_scroll_by_user_threshold).roundToInt()
            scrollSmoothThreshold = ctx.resources.getDimension(R.dimen.chat_message_scroll_smooth_threshold).roundToInt()
            requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).addOnScrollListener(ChatScrollListener(this))
        }

        context?.let { ctx ->
            infoMessageAdapter = ChatMessageAdapter(this,
                ctx, infoMessages, 2, remoteConfig, childFragmentManager, chatTracker,
                templateService)
            requireView().findViewById<RecyclerView>(R.id.infoRecyclerView).adapter = infoMessageAdapter
            val infoLayoutManager = LinearLayoutManager(ctx)
            requireView().findViewById<RecyclerView>(R.id.infoRecyclerView).layoutManager = infoLayoutManager
            // Declares that the info list's own size does not depend on its contents, so item
            // changes do not relayout the RecyclerView itself.
            requireView().findViewById<RecyclerView>(R.id.infoRecyclerView).setHasFixedSize(true)
            // The tracker is built here but not yet observed; pagerChangeListener and
            // updateScrollState bind infoItemListener only while the info page is shown.
            infoScrollListener = VisibleItemTracker(
                infoLayoutManager,
                requireView().findViewById(R.id.infoRecyclerView),
                infoMessageAdapter,
                InfoScrollCallback(this))
            requireView().findViewById<RecyclerView>(R.id.infoRecyclerView).addOnScrollListener(CloseButtonScrollListener(this, ctx))
        }
        addMessageConstraints.clone(requireView().findViewById<ConstraintLayout>(R.id.addChatMessage))
        // Starts as a copy of the same layout. Then the plus button's right edge is attached to
        // the input container's left, and the container's left to the parent.
        plusConstraints.clone(requireView().findViewById<ConstraintLayout>(R.id.addChatMessage))
        plusConstraints.clear(R.id.plusButton, ConstraintSet.RIGHT)
        plusConstraints.connect(R.id.plusButton, ConstraintSet.RIGHT, R.id.chatMessageContainer, ConstraintSet.LEFT)
        plusConstraints.connect(R.id.chatMessageContainer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        // Initialize UI with local Values.
        applyShowColors()
        /**************************************************************************************************************
         * SET LISTENERS
         *************************************************************************************************************/
        requireView().findViewById<BottomNavigationWithBadgeBar>(R.id.chatBottomNavigation).setOnNavigationItemSelectedListener(ActionRouter(this, 13))
        // Handler classes get the fragment plus an int, and one class serves several views through
        // different ints, for example ChatActionHandler with 0 for the info close button and 1 for
        // the send button.
        requireView().findViewById<ConstraintLayout>(R.id.infoSpaceCloseButton).setOnClickListener(ChatActionHandler(this, 0))
        requireView().findViewById<ImageButton>(R.id.chatHeaderBackButton).setOnClickListener(ChatButtonClickListener(this, 0))
        requireView().findViewById<ImageButton>(R.id.plusButton).setOnClickListener(PlusMenuClickListener(this, 0))
        requireView().findViewById<ImageButton>(R.id.addPhotoButton).setOnClickListener(ViewClickDispatcher(this, 0))
        requireView().findViewById<ImageButton>(R.id.addMessageButton).setOnClickListener(ChatActionHandler(this, 1))
        requireView().findViewById<Button>(R.id.chatMessageInvite).setOnClickListener(ChatButtonClickListener(this, 1))
        requireView().findViewById<RelativeLayout>(R.id.chatHeader).setOnClickListener(PlusMenuClickListener(this, 1))
        requireView().findViewById<EditText>(R.id.chatMessageInput).setOnTouchListener(SoftInputTouchListener(this))
        // Only changes between empty (after trim) and non-empty text swap the send and photo
        // buttons; isSendButtonVisible keeps repeated keystrokes from restarting the fade
        // animations. Typing "h" then "i" swaps once, and deleting back to only spaces swaps back
        // once.
        requireView().findViewById<EditText>(R.id.chatMessageInput).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable) { }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /*
                 *  If there is text input, make send button visible
                 *  If message text is empty make the photo button visible
                 */
                if (s.trim().toString().isNotEmpty()) {
                    if (!isSendButtonVisible) {
                        isSendButtonVisible = true
                        requireView().findViewById<ImageButton>(R.id.addMessageButton).visibility = View.VISIBLE
                        ViewVisibility.animateAlpha(requireView().findViewById<ImageButton>(R.id.addMessageButton), 0, 1)
                        ViewVisibility.animateAlpha(requireView().findViewById<ImageButton>(R.id.addPhotoButton), 1, 0)
                        // Each swap also runs ChatKeyboardRunnable on its own new thread: with
                        // false when the send button appears, and with true when the photo button
                        // returns.
                        val keyboardRunnable = ChatKeyboardRunnable(this@ChatFragment, false)
                        val animationThread = Thread(keyboardRunnable)
                        animationThread.start()
                    }
                } else {
                    if (isSendButtonVisible) {
                        isSendButtonVisible = false
                        requireView().findViewById<ImageButton>(R.id.addPhotoButton).visibility = View.VISIBLE
                        ViewVisibility.animateAlpha(requireView().findViewById<ImageButton>(R.id.addPhotoButton), 0, 1)
                        ViewVisibility.animateAlpha(requireView().findViewById<ImageButton>(R.id.addMessageButton), 1, 0)
                        val keyboardRunnable = ChatKeyboardRunnable(this@ChatFragment, true)
                        val animationThread = Thread(keyboardRunnable)
                        animationThread.start()
                    }
                }
            }
        })
        // Height changes of the chat column are handled by ChatLayoutChangeListener, which
        // receives the fragment.
        requireView().findViewById<LinearLayout>(R.id.chatLayout).addOnLayoutChangeListener(ChatLayoutChangeListener(this))
        /**************************************************************************************************************
         * END SET LISTENERS
         *************************************************************************************************************/

        // Clear all notifications once the chat is shown
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancelAll()
        // Set up LiveData Observers
        bindViewModel(vm)
        // All observers are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again when the view is recreated.
        vm.chatState.observe(viewLifecycleOwner, LiveDataObserver(ChatHeaderObserver(this), 1))
        vm.messageItems.observe(viewLifecycleOwner, LiveDataObserver(ChatListObserver(this), 1))
        vm.unreadMessages.observe(viewLifecycleOwner, LiveDataObserver(ChatItemRemovalHandler(this), 0))
        vm.queueLiveData.observe(viewLifecycleOwner, LiveDataObserver(InfoMessageObserver(this), 1))
        vm.eventLiveData.observe(viewLifecycleOwner, LiveDataObserver(LocationPermissionHandler(this, vm), 2))
        vm.videoToPlay.observe(viewLifecycleOwner, LiveDataObserver(ChatItemUpdateHandler(this), 2))
        vm.infoItemsLiveData.observe(viewLifecycleOwner, LiveDataObserver(InfoMessageListUpdater(this), 1))
        vm.isLoading.observe(viewLifecycleOwner, LiveDataObserver(SocketStateObserver(this, vm), 2))
        // Local Values
        vm.chatId?.let { id ->
            vm.chatState.addSource(vm.chatService.chatDao.getChatLive(id), LiveDataObserver(ChatStateObserver(vm), 3))
            // With the line above, the chat state mediator listens to the chat row and its
            // geofence. The message mediator below merges the stored and the queued messages of
            // the same chat id.
            vm.chatState.addSource(vm.geofenceService.geofenceDao.observeById(id)!!, LiveDataObserver(GeofenceObserver(vm), 4))
            vm.messageItems.addSource(vm.chatMessageService.chatMessageDao.getMessagesLive(id), LiveDataObserver(ChatMessageListObserver(vm), 4))
            vm.messageItems.addSource((vm.queueService.queueItemDao as QueueDao).getQueuedMessagesLive(id), LiveDataObserver(ChatIdListUpdater(vm), 5))
            // MediatorLiveData.addSource throws IllegalArgumentException when the same source was
            // already added with another observer; that case is logged instead of crashing.
            try {
                vm.isLoading.addSource(component.chatSocketState.get().stateLiveData, LiveDataObserver(ChatFlagForwarder(vm), 4))
            } catch (e: IllegalArgumentException) {
                AppLog.logError("Could not add isSocketConnectedLive twice. Looks like loadChat was called twice.", e)
            }
        }
        // Trigger on fragment reopened from a notification
        handleNotificationRedirect()

        // After finishing payment, show the result for the chat message that was bought
        arguments?.getString("ARGS_KEY_PAYMENT_RESULT_CODE")?.let { paymentResult->
            context?.let { ctx ->
                val chatMessageSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                // The uuid of the last message bought in the shop is read from the default
                // preferences; without it, only the argument is cleared.
                val shareChatMessageUUID = chatMessageSharedPreferences.getString("com.garnoro.close.SHOP_BUY_LAST_CHAT_MESSAGE_UUID", null)
                shareChatMessageUUID?.let {
                    val purchaseItemDialog = ChatMessageDetailFragment()
                    val bundle = Bundle()
                    bundle.putString("ARGS_CHAT_MESSAGE_UUID", it)
                    bundle.putString("ARGS_PAYMENT_RESULT", paymentResult)
                    purchaseItemDialog.arguments = bundle
                    purchaseItemDialog.show(childFragmentManager, "ChatMessageDetailFragment")
                }
                // Removing the key keeps the payment dialog from showing again when the view is
                // recreated from the same arguments.
                arguments?.remove("ARGS_KEY_PAYMENT_RESULT_CODE")
            } ?: kotlin.run {
                h_2.w("No context, so payment result code could not be handled", null)
            }
        }
        // Keyboard visibility changes go to a BooleanFlagSetter that receives the fragment.
        KeyboardListener(view, this).onVisibilityChanged = BooleanFlagSetter(this)
    }

    /*********************************************************************************************/

    fun sendMessage() {
        // The trimmed text decides the action: non-empty text is queued as a message, and empty
        // text opens the camera.
        val messageText = requireView().findViewById<EditText>(R.id.chatMessageInput).text.toString().trim()
        viewModel?.let { vm ->
            if(messageText.isNotEmpty()) {
                if (messageText.isNotEmpty()) {
                    vm.chatInfo?.chat?.let { c ->
                        vm.queueService.addChatMessageInQueue(c.id, messageText)
                    }
                    // The message is queued only when the view model already has chat info, but
                    // tracking, clearing the input and scrolling happen either way.
                    val analytics = analytics()
                    val show = currentChat
                    val chat = currentMember
                    if (show != null && chat != null) {
                        analytics.trackMessageSent(show, chat, ContentType.TEXT, messageText.length, 0)
                    }
                    requireView().findViewById<EditText>(R.id.chatMessageInput).text.clear()
                    scrollToLastMessage()
                    context?.let { ctx ->
                        val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // restartInput makes the keyboard drop its state for the cleared field,
                        // such as a pending composition or suggestions.
                        inputMethodManager.restartInput(requireView().findViewById<EditText>(R.id.chatMessageInput))
                    }
                }
            } else {
                // Without text the button opens the camera
                if(vm.permissionService.requestCameraPermission(this@ChatFragment)) {
                    // When the permission is still missing nothing opens here;
                    // onRequestPermissionsResult opens the camera when request code 1 is granted.
                    openCamera()
                }
            }
        }
    }

    /*********************************************************************************************/

    fun selectPage(buttonPosition: Int) {
        val currentPagePosition = buttonPosition
        // The pager must change first, because saveOpenChat reads the selected page through
        // isInfoPageSelected.
        requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).currentItem = currentPagePosition
        viewModel?.selectPage(currentPagePosition)
        val bar = requireView().findViewById<BottomNavigationWithBadgeBar>(R.id.chatBottomNavigation)
        // The badge of the newly selected tab is hidden.
        bar.getMenuItemView(currentPagePosition)?.let { bar.configureBadge(it, HideBadgeAction) }
        saveOpenChat(context, chatId, isInfoPageSelected())
        updateStatusBarAppearance()
    }

    /**
     * Shows the bottom navigation only when it is ready and not disabled
     */
    fun updateBottomNavigationVisibility() {
        requireView().findViewById<BottomNavigationWithBadgeBar>(R.id.chatBottomNavigation).visibility =
            if (isBottomNavReady && !isBottomNavEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Scrolls the info space to the first ticket of a ticket navigation path and opens it if asked
     */
    fun handleNavigationPath() {
        val path = navigationPath
        // Runs only for an unhandled info path whose segment 5 is "ticket"; a segment 6 of "open"
        // also opens the ticket. Info list updates call this again through updateViews, so a path
        // whose ticket has not loaded yet is retried.
        if (path != null && !ticketOpened && path.isChatInfoPath() && path.getSegment(5) == "ticket") {
            // Finds the first purchased item collection holding at least one item whose type code
            // maps to TICKET; unknown codes map to UNSUPPORTED, so they never match.
            val idx = infoMessages.indexOfFirst { chatItem ->
                chatItem is ChatMessageContent
                        && chatItem.chatMessage.contentType == ContentType.PURCHASED_ITEM_COLLECTION
                        && chatItem.ticketCollection?.purchasedItems?.any { item ->
                    (ProductCategory.values().firstOrNull { it.code == item.purchasedItem.typeCode }
                        ?: ProductCategory.UNSUPPORTED) == ProductCategory.TICKET
                } == true
            }
            if(idx > -1) {
                val layoutManager = requireView().findViewById<RecyclerView>(R.id.infoRecyclerView).layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Offset 0 puts the item's top at the list's top, whereas scrollToPosition
                    // only brings it somewhere into view.
                    layoutManager.scrollToPositionWithOffset(idx, 0)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.infoRecyclerView).scrollToPosition(idx)
                    AppLog.logException(LogForCrashlyticsException("Can not scroll correctly to item, incorrect layout manager", null))
                }
                if(path.isChatInfoPath() && path.getSegment(5) == "ticket"
                    && path.getSegment(6) == "open") {
                    (infoMessages[idx] as? ChatMessageContent)?.chatMessage?.let { chatMessage ->
                        openTicket(chatMessage, 0)
                    } ?: kotlin.run {
                        h_2.w("Can not open ticket. chat message can not be found", null)
                    }
                }
                // Marked as handled only when the item exists, so the path stays pending until the
                // ticket arrives.
                ticketOpened = true
            }
        }
    }

    /**
     * Page 0 is the info space and page 1 the chat space.
     */
    fun isInfoPageSelected(): Boolean {
        return requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).currentItem == 0
    }

    fun openGroupSettings() {
        val intent = Intent(context, GroupSettingsActivity::class.java)
        intent.putExtra("com.garnoro.close.CHAT_ID", chatId)
        intent.putExtra("com.garnoro.close.SHOW_ID", currentChat?.id)
        startActivity(intent)
    }

    /**
     * navigationItem 1 selects the info space (page 0), and any other value the chat space (page
     * 1); onPause stores tabs with this same numbering. The bounds check skips the switch when the
     * pager has fewer pages.
     */
    fun selectSpace(navigationItem: Int) {
        val position = if (navigationItem == 1) 0 else 1
        val itemId = if (navigationItem == 1) R.id.action_info else R.id.action_chat
        viewModel?.selectPage(position)
        val pager = requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager)
        val count = pager.adapter?.count ?: 0
        if (position in 0 until count) {
            pager.setCurrentItem(position, false)
            requireView().findViewById<BottomNavigationWithBadgeBar>(R.id.chatBottomNavigation).selectedItemId = itemId
            ViewVisibility.hideKeyboard(requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager))
            isBottomNavReady = true
            updateBottomNavigationVisibility()
            // Runs the page-selected logic directly for the current page, so tracking and the info
            // visibility observer match it.
            pagerChangeListener.onPageSelected(requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).currentItem)
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this chat as open, together with its current space; onPause removes the
        // OPEN_CHAT preference keys again.
        saveOpenChat(context, chatId, isInfoPageSelected())
        // A rating push that came while this chat was open asks for the in-app review now.
        if (CloseFirebaseMessagingService.isRatingReceived) {
            // The flag is cleared first, so each received rating push asks for the review only
            // once.
            CloseFirebaseMessagingService.isRatingReceived = false
            activity?.let { ShowUtils.requestInAppReview(it) }
        }
        viewModel?.setActive(true)
        // When the remote flag is on, BackgroundService.lastPreloadTime is reset to 0 on every
        // resume.
        if(remoteConfig.getBoolean("retrievePreloadedOnOpenHomeAndChatAndroid")) {
            BackgroundService.lastPreloadTime = 0L
        }
        // The message service's request bookkeeping is reset on each resume: lastRequestTime to 0,
        // callTrigger to 2 and isRequested to false.
        viewModel?.let { vm ->
            val messageService = vm.chatMessageService
            messageService.lastRequestTime = 0L
            messageService.callTrigger = 2
            messageService.isRequested = false
        }

        // Calls viewModel.refresh every 100 ms on a plain thread until onPause interrupts it. An
        // interrupt during sleep ends the thread through InterruptedException, and one between
        // calls ends it through the isInterrupted check.
        refreshThread = object : Thread() {
            override fun run() {
                try {
                    while (!isInterrupted) {
                        viewModel?.refresh()
                        sleep(100L)
                    }
                } catch (e: InterruptedException) {
                    // Thread ended
                }
            }
        }
        // A new thread is made on every resume, because a finished Thread cannot be started again.
        refreshThread!!.start()
        // The countdowns run only between onResume and onPause, matching the stopCountdown calls
        // there.
        chatMessageAdapter.contentHandler.startCountdown()
        infoMessageAdapter.contentHandler.startCountdown()
    }

    override fun onPause() {
        // Stop the refreshing thread and store the selected space.
        super.onPause()
        // Page 1 (chat) is stored as tab 2 and page 0 (info) as tab 1, the numbering selectSpace
        // takes.
        val pageNumber = requireView().findViewById<DisabledSwipeViewPager>(R.id.mainPager).currentItem
        viewModel?.let { vm ->
            val localState = vm.chatInfo?.localChatState
            if (localState != null) {
                val value = if (pageNumber == 1) 2 else 1
                // The local chat state is written on the IO dispatcher, and only when the stored
                // tab differs.
                if (localState.lastOpenedTabIndex != value) {
                    GlobalScope.launch(Dispatchers.IO) { updateLocalChatState(vm.chatService, localState.copy(lastOpenedTabIndex = value)) }
                }
            }
        }
        // Clear open chat preferences
        context?.let { ctx ->
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
            val editor = sharedPreferences.edit()
            editor.remove("com.garnoro.close.OPEN_CHAT_ID")
            editor.remove("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE")
            editor.apply()
        } ?: kotlin.run {
            h_2.w("No context for shared preference save", null)
        }
        // Ends the loop started in onResume; refreshThread keeps the old reference until the next
        // resume replaces it.
        refreshThread?.interrupt()
        chatMessageAdapter.contentHandler.stopCountdown()
        infoMessageAdapter.contentHandler.stopCountdown()
    }

    /**
     * Three request codes are checked in turn: 1 for camera, 4 for media and 3 for location. A
     * code counts as granted only with exactly one result equal to 0, which is
     * PackageManager.PERMISSION_GRANTED. The grant is stored on the app user as TriState.YES, and
     * the user is updated only when a flag actually changes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val yes = TriState.YES
        viewModel?.let { vm ->
            val cameraApplication = vm.getApplication<Application>()
            val cameraGranted = if (requestCode == 1 && grantResults.size == 1 && grantResults[0] == 0) {
                val service = vm.permissionService.appUserService
                val appUser = service.appUser
                if (appUser != null && appUser.canAccessCamera != yes) {
                    appUser.canAccessCamera = yes
                    service.updateAppUserWithContext(cameraApplication, appUser)
                }
                true
            } else {
                false
            }
            if (cameraGranted) {
                openCamera()
            } else {
                val galleryApplication = vm.getApplication<Application>()
                val galleryGranted = if (requestCode == 4 && grantResults.size == 1 && grantResults[0] == 0) {
                    val service = vm.permissionService.appUserService
                    val appUser = service.appUser
                    if (appUser != null && appUser.canAccessMedia != yes) {
                        appUser.canAccessMedia = yes
                        service.updateAppUserWithContext(galleryApplication, appUser)
                    }
                    true
                } else {
                    false
                }
                if (galleryGranted) {
                    openGallery()
                } else {
                    val locationApplication = vm.getApplication<Application>()
                    val locationGranted = if (requestCode == 3 && grantResults.size == 1 && grantResults[0] == 0) {
                        val service = vm.permissionService.appUserService
                        val appUser = service.appUser
                        // Both location flags are set to YES together, even when only one of them
                        // differed.
                        if (appUser != null && (appUser.canUseLocationServicesWhenInUse != yes || appUser.canUseLocationServicesAlways != yes)) {
                            appUser.canUseLocationServicesWhenInUse = yes
                            appUser.canUseLocationServicesAlways = yes
                            service.updateAppUserWithContext(locationApplication, appUser)
                        }
                        true
                    } else {
                        false
                    }
                    // Camera and gallery open right after their grant, while a location grant only
                    // resets BackgroundService.lastPreloadTime to 0.
                    if (locationGranted) {
                        // With location granted the geofence service can use GPS on its next run
                        BackgroundService.lastPreloadTime = 0L
                    }
                }
            }
        }
    }

    /*********************************************************************************************/
    // SECTION: Results of started activities
    /*********************************************************************************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 2 is what openCamera starts CameraActivity with, and 4 is what shareChat passes to
        // ShareHelper.shareLink. For codes 1 to 3, results other than RESULT_OK are ignored.
        when(requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    GlobalScope.launch(Dispatchers.IO) {
                        processImageFromPhotoCamera()
                    }
                }
            }
            2 -> {
                // Process photo which taken from in-app Camera.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A "catch" extra equal to "true" leads only to the device check and its
                    // toast; any other result has its photo processed on the IO dispatcher.
                    val catchExtra = data.getStringExtra("catch")
                    if (catchExtra != null && catchExtra == "true") {
                        if(!CameraUtils.canTakePhotos(this)) {
                            AppLog.logException(LogForCrashlyticsException("Device can not take photos", null))
                            showToast("Your device can't take photos")
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            processImageFromPhotoCamera()
                        }
                    }
                }
            }
            3 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Send the images picked from the device
                    GlobalScope.launch(Dispatchers.IO) {
                        // sendGalleryImages gets the whole result intent and runs off the main
                        // thread.
                        viewModel?.sendGalleryImages(data)
                    }
                }
            }
            4 -> {
                context?.let { ctx ->
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                    // A stored chooser app is tracked as a successful share and its absence as a
                    // cancel; the result code is not checked.
                    sharedPreferences.getString("com.garnoro.close.LAST_CHOOSER_SELECTED_APP", null)?.let { app ->
                        chatTracker.trackShareLinkSucceeded(activity, app)
                    } ?: kotlin.run {
                        AnalyticsProvider.trackShareLinkCancelled(chatTracker, activity)
                    }
                }
            }
        }
    }

    /*********************************************************************************************/
    // SECTION : Chat List UI Display on Main Chat Fragment
    /*********************************************************************************************/

    /**
     * Scroll ChatRecyclerView to the last ChatItem, smoothly when it is already close to it
     */
    fun scrollToLastMessage() {
        // Needs at least two items (lastIndex > 0) and no focused EditText inside the chat list.
        if (displayChatMessageList.lastIndex > 0 && requireView().findViewById<RecyclerView>(R.id.chatRecyclerView)
                .findFocus() !is EditText
        ) {
            val height = requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).let {
                it.height - (it.paddingBottom + it.paddingTop)
            }
            // Remaining distance = scroll range - offset - visible height. For a range of 5000, an
            // offset of 3800 and a height of 1000, 200 px remain: with a threshold of 300 the
            // scroll is animated, and with 100 it jumps.
            if ((requireView().findViewById<RecyclerView>(R.id.chatRecyclerView)
                    .computeVerticalScrollRange() - requireView().findViewById<RecyclerView>(
                    R.id.chatRecyclerView
                )
                    .computeVerticalScrollOffset() - height )
                <= scrollSmoothThreshold
            ) {
                requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).smoothScrollToPosition(displayChatMessageList.lastIndex)
            } else {
                requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).scrollToPosition(displayChatMessageList.lastIndex)
            }
        }
    }

    /**
     * Opens the in-app camera
     */
    fun openCamera() {
        // Request code 2 brings the result back to onActivityResult, which processes the taken
        // photo.
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra("chatId", chatId)
        startActivityForResult(intent, 2)

        val analytics = analytics()
        val show = currentChat
        val chat = currentMember
        if (show != null && chat != null) {
            val properties = EventProperties(7)
            EventBuilder.addShow(properties, show)
            EventBuilder.addChat(properties, chat)
            analytics.logEvent(AnalyticsEvent.CHAT_CAMERA_OPEN, properties)
        }
    }

    fun openGallery() {
        // Open a photo uploading from the Gallery
        CameraUtils.openGallery(this, 9)

        // Add analytics event
        val analytics = analytics()
        val show = currentChat
        val chat = currentMember
        if (show != null && chat != null) {
            val properties = EventProperties(7)
            EventBuilder.addShow(properties, show)
            EventBuilder.addChat(properties, chat)
            analytics.logEvent(AnalyticsEvent.CHAT_GALLERY_OPEN, properties)
        }
    }

    fun shareChat() {
        // Opening the share sheet uses request code 4, whose result onActivityResult turns into a
        // share success or cancel event.
        val openShareLink : (String) -> Unit = { shareLink ->
            ShareHelper.shareLink(this, shareLink, currentChat, 4)
            chatTracker.trackChatShareLink(activity)
        }
        // Shows the no-internet toast when link generation fails.
        val shareLinkFailure : () -> Unit = {
            resources?.let { res ->
                val errorMessage = res.getString(R.string.share_link_error_no_internet)
                showToast(errorMessage)
            }
        }
        // A share link already held by the view model is reused. Otherwise one is requested from
        // the API with the two callbacks, and nothing happens without a chat id.
        viewModel?.let { chatVM ->
            chatVM.shareLink?.also {
                openShareLink(it)
            } ?: kotlin.run {
                val shareLinkGenerated = UrlCallback(chatVM, openShareLink)
                val shareLinkError = ShareLinkFailureHandler(chatVM, shareLinkFailure)
                chatVM.chatId?.let {
                    chatVM.chatService.chatApiFacade.generateShareLink(it, shareLinkGenerated, shareLinkError)
                }
            }
        }
    }

    /**
     * Hides the given tab's badge when the count is null or not positive. Otherwise the count goes
     * to the updater as a number, except for alertType 0, which gets null. For example, alertType
     * 1 with 3 messages passes 3, and alertType 0 with 3 messages passes null.
     */
    fun updateBadge(alertType: Int, messagesCount: Long?) {
        val isValidMessage = (messagesCount ?: 0L) > 0L
        val bar = requireView().findViewById<BottomNavigationWithBadgeBar>(R.id.chatBottomNavigation)
        if(isValidMessage) {
            var badgeValueToUpdate : Int? = null
            if (alertType != 0 && messagesCount != null) {
                badgeValueToUpdate = messagesCount.toInt()
            }
            bar.getMenuItemView(alertType)?.let {
                bar.configureBadge(it, ChatFragmentBadgeUpdater(badgeValueToUpdate, bar))
            }
        } else {
            bar.getMenuItemView(alertType)?.let {
                bar.configureBadge(it, HideBadgeAction)
            }
        }
    }

    fun openImage(chatMessage: ChatMessage) {
        val intent = Intent(context, ImageViewerActivity::class.java)
        intent.putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", chatMessage.uuid)
        intent.putExtra("com.garnoro.close.CHAT_ID", chatId)
        intent.putExtra("com.garnoro.close.CHAT_MESSAGE_STICKY", chatMessage.sticky)
        startActivity(intent)

        val analytics = analytics()
        val show = currentChat
        val chat = currentMember
        if (show != null && chat != null) {
            analytics.logEvent(AnalyticsEvent.IMAGE_FULLSCREEN_OPEN, MessageProperties.forMessage(show, chat, chatMessage))
        }
    }

    /**
     * A missing chat id is passed as 0, and the slide-up transition applies to the viewer's start.
     */
    fun openTicket(chatMessage: ChatMessage, selectedTicket: Int) {
        context?.let { ctx ->
            val intent = TicketViewerActivity.newInstance(ctx, chatMessage.uuid, chatId ?: 0L, selectedTicket)
            startActivity(intent)
            activity?.apply { overridePendingTransition(R.anim.slide_up, R.anim.no_change) }
            val analytics = analytics()
            val show = currentChat
            val chat = currentMember
            if (show != null && chat != null) {
                analytics.logEvent(AnalyticsEvent.PURCHASES_OPEN, MessageProperties.forMessage(show, chat, chatMessage))
            }
        }
    }

    fun openVideo(chatMessage: ChatMessage) {
        val intent = Intent(context, VideoViewerActivity::class.java)
        intent.putExtra("com.garnoro.close.VIDEO_URL", chatMessage.url)
        intent.putExtra("com.garnoro.close.CHAT_ID", chatId)
        startActivity(intent)
        val analytics = analytics()
        val show = currentChat
        val chat = currentMember
        if (show != null && chat != null) {
            analytics.logEvent(AnalyticsEvent.VIDEO_START, MessageProperties.forMessage(show, chat, chatMessage))
        }
    }

    /**
     * Resolves a redirect of the message url, fills in its template values and opens it:
     * links with the app's scheme are handled in this chat when they point to it,
     * other links open in the app or externally.
     */
    fun openUrl(chatMessage: ChatMessage) {
        val url = chatMessage.url
        if(url != null) {
            context?.let { ctx ->
                GlobalScope.launch(Dispatchers.IO) {
                    // Only the Location header is wanted: with instanceFollowRedirects false, a
                    // redirect is not followed, so its target can be read. A malformed or
                    // unopenable URL gives a null connection, and the original url is then used.
                    val connection = try {
                        URL(url).openConnection() as? HttpURLConnection
                    } catch (e: IOException) {
                        null
                    }
                    connection?.instanceFollowRedirects = false
                    var deeplinkUrl = url

                    // With redirects disabled, the Location header holds the redirect URL
                    val location = connection?.getHeaderField("Location")
                    val domain = ctx.resources.getString(R.string.deeplink_domain)
                    val scheme = ctx.resources.getString(R.string.deeplink_scheme)
                    if (location != null && location.startsWith("https://$domain/")) {
                        deeplinkUrl = location.replace("https://", "$scheme://")
                    } else if (location != null && location.startsWith("http://$domain/")) {
                        deeplinkUrl = location.replace("http://", "$scheme://")
                    } else if (location != null) {
                        deeplinkUrl = location
                    }

                    // Replace the template parameters in the URL
                    val finalDeeplinkUrl = templateService.replaceTemplateValues(
                        deeplinkUrl, chatMessage.chatId, null, Date())
                    val deepLinksScheme = ctx.resources.getString(R.string.deeplink_scheme)
                    // In-app opening applies only to http or https links that do not end in .pdf
                    // and whose message asks for it.
                    val openInApp = (chatMessage.openUrlInApp && (finalDeeplinkUrl.startsWith(
                        "http://"
                    ) || finalDeeplinkUrl.startsWith("https://"))
                            && !finalDeeplinkUrl.endsWith(".pdf"))
                    // Everything that touches views or starts activities runs back on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        if (finalDeeplinkUrl.startsWith("$deepLinksScheme://")) {
                            val deepLinkPath = ChatPath.parse(finalDeeplinkUrl)
                            var isCurrentChat = false
                            if (deepLinkPath != null) {
                                // The chat segment is compared, in order, with "current", the
                                // numeric chat id, the public id, and finally a decrypted code.
                                // For the last check, the URL-decoded segment has its URL-safe
                                // base64 characters mapped back ("-" to "+", "_" to "/") before
                                // decrypting.
                                val deepLinkChatId = if (deepLinkPath.getSegment(2) == "chat") deepLinkPath.getSegment(3) else null
                                if (deepLinkChatId != null) {
                                    isCurrentChat = when {
                                        deepLinkChatId == "current" -> true
                                        TextUtils.isDigitsOnly(deepLinkChatId)
                                                && deepLinkChatId == currentMember?.id.toString() -> true
                                        deepLinkChatId == currentMember?.publicId -> true
                                        else -> {
                                            val decodedChatSegment = URLDecoder.decode(deepLinkChatId, "UTF-8")
                                            val encryptedCode = decodedChatSegment
                                                .replace("-", "+")
                                                .replace("_", "/")
                                            val decryptedCode = encryptionService.decrypt(encryptedCode)
                                            decryptedCode != null && decryptedCode == currentMember?.publicId
                                        }
                                    }
                                }
                            }

                            if (deepLinkPath != null && isCurrentChat) {
                                // The view may be gone after the background request, and then
                                // nothing is done.
                                if (!isAdded || view == null) return@withContext
                                // The link points to this chat
                                navigationPath = deepLinkPath
                                ticketOpened = false
                                // An open message detail dialog is removed, so the space being
                                // navigated to is visible.
                                childFragmentManager.findFragmentByTag("ChatMessageDetailFragment")?.let { fragment ->
                                    childFragmentManager.beginTransaction().apply {
                                        remove(fragment)
                                        commit()
                                    }
                                }
                                // Info paths switch to the info space; paths whose segment 4 is
                                // "chat" switch to the chat space when the info space is shown.
                                if (deepLinkPath.isChatInfoPath() && !isInfoPageSelected()) {
                                    selectSpace(1)
                                } else if (deepLinkPath.getSegment(2) == "chat"
                                    && deepLinkPath.getSegment(4) == "chat"
                                    && isInfoPageSelected()) {
                                    selectSpace(2)
                                }
                                handleNavigationPath()
                            } else {
                                // Links to other chats, and paths that cannot be parsed, are
                                // handed to MainActivity with FLAG_ACTIVITY_NEW_TASK set.
                                val intent = Intent(context, MainActivity::class.java)
                                intent.putExtra("url", finalDeeplinkUrl)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context?.startActivity(intent)
                            }
                        } else {
                            if(openInApp) {
                                ShowUtils.openUrl(ctx, finalDeeplinkUrl)
                            } else {
                                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalDeeplinkUrl)))
                            }
                        }
                        // Tracked for every link that reaches the main thread, whichever branch
                        // handled it.
                        chatTracker.trackUrlOpen(chatMessage, openInApp)
                    }
                }
            }
        } else {
            AppLog.logException(LogForCrashlyticsException("open url will not work without url for chatMessage.uuid: ${chatMessage.uuid}", null))
        }
    }

    /**
     * Returns whether anything was removed. A group loses the contents whose messages are not in
     * sortedChatMessages and stays in the list, even if emptied. A single message item is removed
     * from items without that check, and any other item is kept.
     */
    fun removeChatItem(index: Int, items: ArrayList<ChatItem>): Boolean {
        val chatItem = items[index]
        return when (chatItem) {
            is ChatMessageGroupContent -> chatItem.items.removeAll { content ->
                !sortedChatMessages.contains(content.chatMessage)
            }
            is ChatMessageContent -> items.remove(chatItem)
            else -> false
        }
    }

    /**
     * Stores the answers of a survey and logs each answered question
     */
    fun submitSurvey(chatMessage: ChatMessage, survey: SurveyFull) {
        // The keyboard is hidden before submitting, so the focused survey field loses its input.
        activity?.let {
            val currentFocus = it.currentFocus
            if(currentFocus != null) {
                ViewVisibility.hideKeyboard(it, currentFocus, 0)
            }
        }
        // Stays null when there is no chat id or no recorded answers for this survey; then nothing
        // is queued, and each question is logged with an empty value.
        var answerList : ArrayList<SurveyAnswer>? = null
        viewModel?.let { vm ->
            val id = vm.chatId
            val answersByQuestion = vm.surveyAnswers[survey.survey.id]
            if (id != null && answersByQuestion != null) {
                answerList = vm.sortedSurveyAnswers(survey, answersByQuestion, id)
                vm.queueService.submitSurvey(id, survey, answerList)
            }
        }

        val analytics = analytics()
        val show = currentChat
        val chat = currentMember
        if (show != null && chat != null) {
            survey.questions.forEach { questionFull ->
                val question = questionFull.surveyQuestion
                // One value event is logged per question, then one submit event for the whole
                // survey.
                val answerValue = answersToString(question.id, answerList)
                val properties = MessageProperties.forQuestion(show, chat, chatMessage, question)
                properties.putString("value", "question_value", answerValue)
                analytics.logEvent(AnalyticsEvent.SURVEY_VALUE_SUBMIT, properties)
            }
            analytics.logEvent(AnalyticsEvent.SURVEY_SUBMIT, MessageProperties.forMessage(show, chat, chatMessage))
        }
    }

    /*********************************************************************************************/
    // Util functions.
    /*********************************************************************************************/

    fun onSurveyValueChanged(chatMessage: ChatMessage, survey: SurveyFull, sliderItem: SurveyQuestion,
                             selectedValue: String, chatItemIndex: Int) {
        // The view model records the answer and returns the answer list, which is joined per
        // question for the event; the item is rebound at once to show the new value.
        val answerList = viewModel?.recordSurveyAnswer(survey, sliderItem.id, selectedValue)
        chatMessageAdapter.notifyItemChanged(chatItemIndex)
        val analytics = analytics()
        val show = currentChat
        val chat = currentMember
        if (show != null && chat != null) {
            analytics.trackSurveyValueChange(show, chat, chatMessage, sliderItem,
                answersToString(sliderItem.id, answerList))
        }
        isLayoutRefreshed = false
    }

    /**
     * Consumes the notification source once: the open is tracked on the IO dispatcher, and both
     * the field and the argument key are cleared, so a recreated view does not track it again.
     */
    fun handleNotificationRedirect() {
        if (redirectNotificationSource != null) {
            val vm = viewModel
            val analytics = analytics()
            val id = chatId
            val source = redirectNotificationSource
            if (vm != null && id != null && source != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    vm.trackNotificationOpen(id, source, analytics)
                }
            }
            redirectNotificationSource = null
            arguments?.remove("ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE")
        }
    }

    /**
     * Uses light status bar icons only over a dark header image in the info space,
     * or over a dark show background color in the chat space
     */
    fun updateStatusBarAppearance() {
        // Without an activity there is no window to style.
        val window = activity?.window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (isInfoPageSelected()) {
            // The header image is decoded only while isHeaderColorDark is null; a missing header
            // item or image leaves it null, so the test is tried again on the next call.
            if (isHeaderColorDark == null) {
                val image = (infoMessages.getOrNull(0) as? ShowHeaderContent)?.imageMeta
                if (image != null) {
                    var isDark: Boolean? = null
                    val options = BitmapFactory.Options()
                    // inSampleSize 4 decodes at a quarter of the width and height, which is a
                    // sixteenth of the pixels.
                    options.inSampleSize = 4
                    try {
                        val bitmap = BitmapFactory.decodeFile(image.imagePath, options)
                        // Only the top 20% of the sampled image is tested; for a 400×500 sample
                        // the cut is 400×100.
                        val cutHeight = (bitmap.height * 0.2f).roundToInt()
                        val cutBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, cutHeight)
                        val width = cutBitmap.width
                        val height = cutBitmap.height
                        val size = width * height
                        val pixels = IntArray(size)
                        cutBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                        // Dark when more than 45% of the pixels are dark
                        val darkThreshold = (size * 0.45f).toInt()
                        var darkPixels = 0
                        var dark = false
                        for (pixel in pixels) {
                            // Weights 0.299, 0.587 and 0.114 are the standard luma coefficients
                            // and give a value from 0 to 255.
                            val luminance = Color.blue(pixel) * 0.114 +
                                    (Color.green(pixel) * 0.587 + Color.red(pixel) * 0.299)
                            if (luminance < 150.0 && ++darkPixels > darkThreshold) {
                                dark = true
                                break
                            }
                        }
                        isDark = dark
                    } catch (e: RuntimeException) {
                        AppLog.logError("isColorDark not possible to use bitmap", e)
                    }
                    isHeaderColorDark = isDark ?: false
                }
            }
            val isDark = isHeaderColorDark
            // true asks for dark icons. Light icons appear only when the header tested dark and
            // isFirstResume is still true.
            controller.isAppearanceLightStatusBars = isDark == null || !isFirstResume || !isDark
        } else {
            showBackgroundColor?.let { color ->
                val luminance = (Color.blue(color) * 0.114 +
                        (Color.green(color) * 0.587 + Color.red(color) * 0.299)) / 255
                // Luminance is scaled to 0..1. White gives 1.0 and dark icons; a grey of 127 per
                // channel gives about 0.498 and light icons, and 128 gives about 0.502 and dark
                // icons. Without a show color the appearance is left unchanged.
                controller.isAppearanceLightStatusBars = !(luminance <= 0.5)
            }
        }
    }

    fun applyShowColors() {
        // Returns early when neither color was passed, leaving the layout's defaults.
        if (showBackgroundColor == null && showForegroundColor == null) {
            return
        }
        showBackgroundColor?.let {
            requireView().findViewById<RelativeLayout>(R.id.chatHeader).setBackgroundColor(it)
        }
        showForegroundColor?.let {
            requireView().findViewById<ImageButton>(R.id.chatHeaderBackButton).setColorFilter(it, PorterDuff.Mode.SRC_IN)
            requireView().findViewById<TextView>(R.id.chatHeaderShowName).setTextColor(it)
            // The subtext uses the foreground color with alpha 191 of 255, about 75% opacity.
            requireView().findViewById<TextView>(R.id.chatHeaderSubtext).setTextColor(ColorUtils.setAlphaComponent(it, 191))
        }
        // Skips the full rebind when the adapter already has these colors.
        if (chatMessageAdapter.backgroundColor == showBackgroundColor
            && chatMessageAdapter.textColor == showForegroundColor) {
            return
        }
        // A missing color keeps the adapter's current value, and all items are then rebound to
        // repaint.
        chatMessageAdapter.backgroundColor = showBackgroundColor ?: chatMessageAdapter.backgroundColor
        chatMessageAdapter.textColor = showForegroundColor ?: chatMessageAdapter.textColor
        chatMessageAdapter.notifyItemRangeChanged(0, chatMessageAdapter.itemCount)
    }

    companion object {
        /** Read by LiveDataObserver's chat branches so this class is initialized first. */
        const val initTrigger = 0

        /** Read by the Java listeners (R8's class-initialisation reads) before they use the fragment. */
        const val STABLE_ID = 0
        const val DEFAULT_VALUE = 0

        /**
         * Matches by uuid and looks into groups recursively; an empty group never matches.
         */
        fun containsMessage(item: ChatItem, message: ChatMessage): Boolean {
            return (
                    when (item) {
                        is ChatMessageGroupContent -> {
                            item.items.isNotEmpty() &&
                                    item.items.any {
                                        containsMessage(
                                            it,
                                            message
                                        )
                                    }
                        }
                        is ChatMessageContent -> item.chatMessage.uuid == message.uuid
                        else -> false
                    })
        }

        /**
         * Joins the values of all answers to one question with commas, preferring valueInt over
         * valueString. For question 7 with answers (7, int 3) and (7, string "b"), the result is
         * "3,b". With null answers or no matching answer it is empty.
         */
        fun answersToString(questionId: Long, answers: ArrayList<SurveyAnswer>?): String {
            var result = ""
            answers?.forEach { entry ->
                if (entry.surveyQuestionId == questionId) {
                    val answerValue = entry.valueInt?.toString() ?: entry.valueString
                    result = if (result != "") {
                        "${result},${answerValue}"
                    } else {
                        answerValue.toString()
                    }
                }
            }
            return result
        }

        /**
         * Only answers with an integer value count; it returns the first such answer for the
         * question, or null.
         */
        fun findAnswer(answers: List<SurveyAnswer>?, question: SurveyQuestion): SurveyAnswer? {
            return answers?.firstOrNull { it.surveyQuestionId == question.id && it.valueInt != null }
        }
    }

    /**
     * Linear search over single-message items only: a message inside a group is not found, and -1
     * means no match.
     */
    fun indexOfChatMessage(uuid: String): Int {
        var result = -1
        for (index in displayChatMessageList.indices) {
            val item = displayChatMessageList[index]
            if (item is ChatMessageContent && item.chatMessage.uuid == uuid) {
                result = index
                break
            }
        }
        return result
    }

    /**
     * Same search as indexOfChatMessage, over the info list.
     */
    fun indexOfInfoMessage(uuid: String): Int {
        var result = -1
        for (index in infoMessages.indices) {
            val item = infoMessages[index]
            if (item is ChatMessageContent && item.chatMessage.uuid == uuid) {
                result = index
                break
            }
        }
        return result
    }

    /*********************************************************************************************/
    // Views, paging and auto-scroll of the lists (the observers and ChatMessageAdapter)
    /*********************************************************************************************/

    /** Views found once per view of the fragment (the observers look them up on every change). */
    private val cachedViews = HashMap<Int, View>()

    /**
     * Returns null without a view. The cache is keyed by id and filled on first lookup; ids that
     * are not found are not cached, so they are looked up again each time.
     */
    fun findCachedViewById(id: Int): View? {
        val root = view ?: return null
        return cachedViews[id] ?: root.findViewById<View>(id)?.also { cachedViews[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view, so a recreated view never gets views of the old one.
        cachedViews.clear()
    }

    /** The Java listeners' name for [findCachedViewById]. */
    fun findCachedView(id: Int): View? = findCachedViewById(id)

    /** The chat layout's height at the last layout pass (ChatLayoutChangeListener). */
    @JvmField
    var lastLayoutHeight = 0

    /** The message input's constraints with the keyboard shown and hidden (ConstraintUpdateRunnable). */
    @JvmField
    val constraintSetVisible = ConstraintSet()

    @JvmField
    val constraintSetHidden = ConstraintSet()

    /** The chat layout changed height (keyboard, input lines): keeps the newest message in view. */
    fun refreshChatLayout() = scrollToBottomIfNeeded()

    /** The plus menu: camera, gallery and invite. */
    fun openAttachmentOptions() = PlusMenuClickListener(this, 0).onClick(requireView().findViewById(R.id.plusButton))

    /** Invites friends to the chat through the share sheet. */
    fun openInviteUsers() = shareChat()

    /** Opens a message's detail sheet. */
    fun showChatMessage(chatMessage: ChatMessage) =
        ChatMessageDetailFragment.newInstance(chatMessage.uuid).show(childFragmentManager, "ChatMessageDetailFragment")

    /** The chat list's messages as the view model delivered them last. */
    val loadedMessages: List<ChatMessageContent>
        get() = viewModel?.messageItems?.value.orEmpty()

    /** How many of the newest messages the chat list shows; paging adds 50 at a time. */
    var displayedCount = 0
    /**
     * Cleared at the end of loadNextMessageCluster, also on its early return when the view is
     * gone.
     */
    var isLoadingMoreMessages = false
    /** Set to stop paging in older messages. */
    var loadingDisabled = false
    /** Set while older messages are paged in, so their binds don't pull the list to its bottom. */
    var blockAutoScroll = false
    /** Set while the user keeps the chat list away from its bottom (ChatScrollListener). */
    var autoScrollPaused = false
    /** Set after the chat list's first bind; the first bind never scrolls. */
    var hasBoundMessages = false
    /** Set while ChatListObserver merges a delivered list into the shown one. */
    var isRebuildingList = false
    /** Set once the chat list got its first messages. */
    var hasInitialLoad = false
    /** Set once the chat start was tracked and the first space opened. */
    var chatStartTracked = false
    /** The queue items (ids) the chat list already shows (InfoMessageObserver). */
    val knownUuids = HashSet<Long>()

    /**
     * Shows the next 50 older messages: the list observer is run again on the delivered list with
     * the page added to its count; it inserts the older ones (and counts them itself).
     */
    fun loadNextMessageCluster() {
        // Without a view the load is dropped and the loading flag cleared, so a later request can
        // start again.
        if (view == null) {
            isLoadingMoreMessages = false
            return
        }
        blockAutoScroll = true
        // The count is raised only for this one observer run and lowered right after, since per
        // its doc the observer adds the count of the inserted older messages itself. With 100
        // messages shown, the run sees 150.
        displayedCount += 50
        ChatListObserver(this)(loadedMessages)
        displayedCount -= 50
        // Cleared in a posted runnable rather than here, so the flags stay set while the current
        // main-thread work from the observer run above finishes.
        requireView().findViewById<RecyclerView>(R.id.chatRecyclerView).post {
            blockAutoScroll = false
            isLoadingMoreMessages = false
        }
    }

    /** Brings the chat list to its last message after the current layout, unless the user drags it. */
    fun scrollToBottomIfNeeded() {
        // Posted so the scroll runs after the current main-thread work; the view is checked again
        // because it may be gone by then.
        if (!isScrollingByUser) {
            view?.post { if (view != null) scrollToLastMessage() }
        }
    }

    /** After the info list changed: a ticket path waiting for its item, the status bar over the header. */
    fun updateViews() {
        // Both depend on the info list: the ticket item may have just arrived, and the header
        // image sits at index 0.
        handleNavigationPath()
        updateStatusBarAppearance()
    }

    /** After the info list changed: while the info space is shown, its items on screen are reported again. */
    fun updateScrollState() {
        val tracker = infoScrollListener ?: return
        if (view != null && isInfoPageSelected()) {
            // Unbinding and binding again makes the tracker report the items now on screen afresh.
            tracker.unbind(infoItemListener)
            tracker.observeVisibleItems(infoItemListener)
        }
    }
    /**
     * The chat space has messages the user has not seen (not downloaded or unread); the header
     * observer then shows their count on the chat tab, else the info tab's unread mark.
     */
    fun hasUnreadInfo(): Boolean {
        val state = localChatState ?: return false
        // For example, 2 not downloaded plus 0 unread gives true, and a missing local state gives
        // false.
        return state.notDownloadedChatMessages + state.unreadChatMessages > 0L
    }
}
