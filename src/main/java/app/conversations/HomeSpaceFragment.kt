/*
 * Runs the home screen that shows a user's upcoming and attended conversations in two tabs, each
 * backed by a list the fragment owns and shares with its adapter. On the first view creation it
 * gets the view model, wires the header clicks, saves the user's notification state, reads the
 * redirect and action arguments, and subscribes to the view model's list, profile image and
 * access-code data. Each list emission refills the matching list, updates its empty view and
 * retries handleRedirect, which selects the tab holding the target chat and opens it in
 * ChatActivity. onResume reloads images, starts a polling thread that onPause interrupts, and runs
 * any pending home action. Access-code answers come back through the view model and either open a
 * chat or start the onboarding dialog.
 */
package app.conversations

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.h_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HomeSpaceAdapter
import app.analytics.AnalyticsEvent
import app.player.Registry as EventParams
import app.callback.BaseFragment
import app.callback.LiveDataObserver as LambdaObserver
import app.chat.FunctionObserver
import app.chat.ui.ChatContent
import app.chat.ui.ShowContent
import config.RemoteConfig
import app.model.ImageMeta
import app.model.Show
import com.bumptech.glide.Glide
import com.garnoro.close.model.transfer.AccessCodeAndInfo
import com.garnoro.close.model.transfer.AccessExistingChatInfo
import com.garnoro.close.model.transfer.AccessInfoFailure
import com.garnoro.close.model.transfer.AccessJoinChatInfo
import com.garnoro.close.model.transfer.AccessNewShowInfo
import failure.ApiError
import app.notify.NotificationHelper
import app.onboarding.OnboardingDialog
import app.onboarding.OnboardingFragment
import androidx.preference.PreferenceManager
import app.sync.AccessInfoCallback
import app.sync.ActivityCallbackObserver
import app.sync.CallbackObserver
import app.triggers.TriState
import app.util.AppLog
import app.util.ShowUtils
import app.util.ViewVisibility
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.application.BackgroundService
import com.garnoro.close.ui.chat.ChatActivity
import com.garnoro.close.ui.homespace.MainActivity
import com.garnoro.close.utils.LogForCrashlyticsException
import app.conversations.OptionClickListener
import app.conversations.OptionClickListener as TabClickListener
import listeners.ViewClickListener

/**
 * The inflated view and the view model are kept in fields and set up only while they are still
 * null, so returning to the foreground reuses them.
 */
class HomeSpaceFragment : BaseFragment() {

    /**
     * Kept across onCreateView calls, so each call returns the same inflated tree with the
     * adapters and listeners already attached to it.
     */
    private var rootView: View? = null
    /**
     * This same ArrayList instance is handed to the upcoming adapter; UpcomingListUpdater clears
     * and refills it in place, so the adapter sees new rows only as long as this reference is
     * kept.
     */
    private var upcomingItems = ArrayList<ShowContent>()
    /**
     * Shared in the same way with the attended adapter and refilled in place by
     * AttendedListUpdater.
     */
    private var attendedItems = ArrayList<ShowContent>()
    /**
     * Assigned once for each list in onViewCreated; after setup it refers to the attended list's
     * adapter.
     */
    private lateinit var homeSpaceAdapter: HomeSpaceAdapter
    /**
     * Null until the first onViewCreated; after that it is read either with !! or behind a null
     * check.
     */
    @JvmField
    var viewModel: HomeSpaceViewModel? = null

    /**
     * Set true by readRedirectArguments when there is nothing to redirect to, or by handleRedirect
     * once a chat id resolves; nothing sets it back to false.
     */
    private var redirectHandled = false // Flag to ensure analytics event only fires after redirect is handled and selected tab is applied

    /**
     * Starts at upcoming, so setSelectedTab with upcoming changes nothing until the attended tab
     * has been chosen.
     */
    private var selectedTab = HomeTab.INDEX_UPCOMING_CONVERSATIONS

    /**
     * A new thread is created on each onResume and interrupted on onPause.
     */
    private var refreshThread: Thread? = null
    private var remoteConfig: RemoteConfig = RemoteConfig.getInstance()

    // Onboarding variables
    private var onboardingShown = false
    /**
     * The last dialog shown by startAddChatFlow, kept so that a new flow can dismiss it first.
     */
    private var onboardingDialog: OnboardingDialog? = null

    // Pending action read from the fragment arguments
    var pendingAction: HomeDestination? = null
    /**
     * Both fields are consumed and cleared by handleHomeSpaceAction, so an action runs on one
     * resume only.
     */
    var pendingActionArguments: String? = null

    /**
     * getRefreshIntervalMs is static and takes the fragment only to read its remoteConfig.
     */
    companion object {
        // Read by the merged listener classes in their branches for this fragment.
        const val DEFAULT_STATE = 0
        const val initTrigger = 0
        /**
         * The fallback used whenever the remote interval falls outside the accepted range.
         */
        private const val DEFAULT_INTERVAL = 10000L // 10 seconds

        @JvmStatic
        private fun getRefreshIntervalMs(fragment: HomeSpaceFragment): Long {
            // This is read on every pass of the refresh thread, so a changed remote value applies
            // from the next sleep.
            val firebaseValue = fragment.remoteConfig.getLong("updateHomeSpaceIntervalMsAndroid")

            // Accepts 1000 to 600000 ms inclusive. For example, 500 is logged as out of limits and
            // 10000 is used instead, while 600000 is used as it is.
            return if (firebaseValue in 1000..600000) {
                firebaseValue
            } else {
                AppLog.logException(LogForCrashlyticsException("updateHomeSpaceIntervalMsAndroid has a interval:$firebaseValue which is not within limits", null))
                DEFAULT_INTERVAL
            }
        }
    }

    /**
     * The layout is inflated with attachToRoot false, so the fragment manager adds the returned
     * view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView is invoked every time the fragment returns to foreground, so
        // make sure that the rootView is only instantiated if it hasn't been previously
        rootView = rootView ?: inflater.inflate(R.layout.fragment_home_space, container, false)
        return rootView
    }

    /**
     * Work is split by lifetime: everything inside the null check runs once per fragment, while
     * the three observers at the end are added on every view creation and bound to that view's
     * lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Should only run once to initialize the view model.
        // Just because the fragment has been brought to foreground,
        // doesn't mean that there isn't already an existing view model
        if (viewModel == null) {
            // Scoped to this fragment, so the same view model instance comes back for as long as
            // the fragment is not destroyed.
            viewModel = ViewModelProvider(this).get(HomeSpaceViewModel::class.java)

            context?.let { context ->
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                // Clears the stored open-chat keys when home is set up; without a context, the
                // keys are left in place.
                prefs.edit()
                    .remove("com.garnoro.close.OPEN_CHAT_ID")
                    .remove("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE")
                    .apply()
            }
                ?: h_2.w(
                    "No context for shared preference save",
                    null
                )

            // The upcoming adapter shares upcomingItems, so rows change by refilling that list and
            // notifying this adapter.
            context?.let { context ->
                homeSpaceAdapter = HomeSpaceAdapter(this, context, upcomingItems)
                requireView().findViewById<RecyclerView>(R.id.upcomingRecyclerView).apply {
                    setAdapter(homeSpaceAdapter)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    setHasFixedSize(true)
                }
            }

            // Same setup for the attended list; this assignment leaves homeSpaceAdapter pointing
            // at the attended adapter.
            context?.let { context ->
                homeSpaceAdapter = HomeSpaceAdapter(this, context, attendedItems)
                requireView().findViewById<RecyclerView>(R.id.attendedRecyclerView).apply {
                    setAdapter(homeSpaceAdapter)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    setHasFixedSize(true)
                }
            }

            // Each listener gets this fragment and a number that selects its branch, as the
            // companion constants note; OptionClickListener is also used under its alias
            // TabClickListener.
            requireView().findViewById<RelativeLayout>(R.id.profileImageLayout)
                .setOnClickListener(OptionClickListener(this, 0))
            requireView().findViewById<TextView>(R.id.headerTabUpcomingSelected)
                .setOnClickListener(ActionClickListener(this, 0))
            requireView().findViewById<TextView>(R.id.headerTabUpcomingDeselected)
                .setOnClickListener(ViewClickListener(this, 4))
            requireView().findViewById<TextView>(R.id.headerTabAttendedSelected)
                .setOnClickListener(TabClickListener(this, 5))
            requireView().findViewById<TextView>(R.id.headerTabAttendedDeselected)
                .setOnClickListener(OptionClickListener(this, 1))
            requireView().findViewById<TextView>(R.id.upcomingNoShowsDescription)
                .setOnClickListener(ActionClickListener(this, 1))

            context?.let { context ->
                val service = viewModel!!.appUserService()
                service.appUser?.also { user ->
                    user.canReceivePushNotifications =
                        if (NotificationHelper(context).areNotificationsEnabled()) TriState.YES else TriState.NO
                    // The save runs while holding the service's monitor, so it does not interleave
                    // with other code that synchronizes on the same service.
                    synchronized(service) {
                        service.updateAppUserWithContext(context, user)
                    }
                }
            }

            // Must run before the list observers are registered, because their emissions call
            // handleRedirect, which reads the redirect ids set here.
            readRedirectArguments()

            bindViewModel(viewModel!!)

            // An access result is an event, not a state: it is observed for the fragment's life,
            // so a new view does not get the last one again.
            viewModel!!.accessResult.observe(this,
                CallbackObserver(AccessCodeResultHandler(this), 9))

            // Hides the soft keyboard for whichever view has focus; with HIDE_IMPLICIT_ONLY, a
            // keyboard that was shown explicitly stays up.
            activity?.let { activity ->
                val view = activity.currentFocus
                if (view != null) {
                    val im =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    im.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
            }

            // If redirect will redirect to a chat view, we don't want to prematurely switch to
            // empty view
            if (viewModel?.redirectChatId == null && viewModel?.redirectChatPublicId == null) {
                updateUpcomingEmptyState(upcomingItems.isEmpty())
                updateAttendedEmptyState(attendedItems.isEmpty())
            }
        }

        // The list and profile observers follow the view, so each new view of the kept fragment
        // gets its own.
        viewModel!!.futureConversations.observe(viewLifecycleOwner,
            ActivityCallbackObserver(UpcomingListUpdater(this), 8))

        viewModel!!.pastConversations.observe(viewLifecycleOwner,
            LambdaObserver(AttendedListUpdater(this), 7))

        viewModel!!.profileImage.observe(viewLifecycleOwner,
            FunctionObserver(ProfileBinder(this), 8))
    }

    /**
     * Refreshes images and starts the polling loop each time the fragment resumes; onPause
     * interrupts that loop.
     */
    override fun onResume() {
        super.onResume()
        // Only send analytics if redirect was handled AND (app was never created OR app is already created/foregrounded)
        val isForegrounded = CloseApplication.isForegrounded
        val isCreated = CloseApplication.isCreated

        // True only when the two flags agree, either both unset or both set. For example,
        // foregrounded true with created false sends nothing, and nothing is sent at all until
        // redirectHandled is true.
        if ((redirectHandled && ((!isForegrounded && !isCreated) || (isForegrounded && isCreated)))) {
            analytics().logEvent(AnalyticsEvent.HOME_START, EventParams(7))
        }

        if (remoteConfig.getBoolean("retrievePreloadedOnOpenHomeAndChatAndroid")) {
            // Resets the background service start time when the remote flag is on; a granted
            // permission below does the same.
            BackgroundService.startTime = 0
        }

        // Reloads the app user's image, using the view model's own success and failure listeners.
        viewModel?.also { model ->
            model.appUserService().loadAppUserImage(
                model.imageLoadedListener,
                model.appUserImageFailureListener
            )
        }

        // Asks the user service for each known user's profile image; nothing happens while
        // usersById is null.
        viewModel?.also { model ->
            model.usersById?.also { values ->
                values.forEach { entry ->
                    model.userService.loadProfileImage(entry.value,
                        model.relationsChangedListener,
                        model.imageFailureListener)
                }
            }
        }

        viewModel?.loadShowImages()

        // Loads related users and then sleeps for the remote interval, repeating until
        // interrupted. An interrupt during sleep throws InterruptedException, which ends the loop
        // quietly. viewModel is read on each pass, so a null model skips loading but keeps the
        // loop running.
        refreshThread = object : Thread() {
            override fun run() {
                try {
                    while (!isInterrupted) {
                        viewModel?.also(HomeSpaceViewModel::loadRelatedUsers)
                        sleep(
                            getRefreshIntervalMs(this@HomeSpaceFragment)
                        )
                    }
                } catch (_: InterruptedException) {
                }
            }
        }
            .also { it.start() }

        // Runs on every resume but acts only when readRedirectArguments found an action, which is
        // then cleared.
        handleHomeSpaceAction()
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop started in onResume; the next resume creates a new thread.
        refreshThread?.interrupt()
    }

    /**
     * Only request code 3 with exactly one granted result counts. Anything else, including a
     * cancelled request with an empty result array, changes nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val vm = viewModel ?: return
        val permissionService = vm.permissionService
        val application = vm.getApplication<Application>()
        // Request code 3: a single granted permission marks both permission states of the app user as YES
        val success = requestCode == 3 && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (success) {
            val appUserService = permissionService.appUserService
            appUserService.appUser?.also { user ->
                if (user.canUseLocationServicesAlways != TriState.YES || user.canUseLocationServicesWhenInUse != TriState.YES) {
                    user.canUseLocationServicesAlways = TriState.YES
                    user.canUseLocationServicesWhenInUse = TriState.YES
                    appUserService.updateAppUserWithContext(application, user)
                }
            }
        }
        if (success) {
            BackgroundService.startTime = 0
        }
    }

    /**
     * Upcoming is checked first, so a chat id present in both lists maps to upcoming; the result
     * is null when the id is in neither list, for example before the lists have arrived.
     */
    private fun getTabForChat(chatId: Long): HomeTab? {
        // Check if in upcoming
        if (upcomingItems.any { it is ChatContent && it.chatWithState.chat.id == chatId }) {
            return HomeTab.INDEX_UPCOMING_CONVERSATIONS
        }
        // Check if in past
        if (attendedItems.any { it is ChatContent && it.chatWithState.chat.id == chatId }) {
            return HomeTab.INDEX_PAST_CONVERSATIONS
        }
        return null
    }

    /** The tab by its number in the header: 1 upcoming, 2 attended. */
    fun setSelectedTab(tabIndex: Int) {
        setSelectedTab(if (tabIndex == 2) HomeTab.INDEX_PAST_CONVERSATIONS else HomeTab.INDEX_UPCOMING_CONVERSATIONS)
    }

    /**
     * Does nothing when the tab is already selected. Otherwise it shows the chosen tab's layout
     * with its selected header and the other tab's deselected header, and hides the remaining
     * three views.
     */
    private fun setSelectedTab(tabIndex: HomeTab) {
        if (selectedTab != tabIndex) {
            selectedTab = tabIndex
            when (selectedTab) {
                HomeTab.INDEX_UPCOMING_CONVERSATIONS -> {
                    ViewVisibility.show(requireView().findViewById<RelativeLayout>(R.id.upcomingLayout))
                    ViewVisibility.show(requireView().findViewById<TextView>(R.id.headerTabUpcomingSelected))
                    ViewVisibility.show(requireView().findViewById<TextView>(R.id.headerTabAttendedDeselected))

                    ViewVisibility.hide(requireView().findViewById<RelativeLayout>(R.id.attendedLayout))
                    ViewVisibility.hide(requireView().findViewById<TextView>(R.id.headerTabUpcomingDeselected))
                    ViewVisibility.hide(requireView().findViewById<TextView>(R.id.headerTabAttendedSelected))
                }
                HomeTab.INDEX_PAST_CONVERSATIONS -> {
                    ViewVisibility.show(requireView().findViewById<RelativeLayout>(R.id.attendedLayout))
                    ViewVisibility.show(requireView().findViewById<TextView>(R.id.headerTabUpcomingDeselected))
                    ViewVisibility.show(requireView().findViewById<TextView>(R.id.headerTabAttendedSelected))

                    ViewVisibility.hide(requireView().findViewById<RelativeLayout>(R.id.upcomingLayout))
                    ViewVisibility.hide(requireView().findViewById<TextView>(R.id.headerTabUpcomingSelected))
                    ViewVisibility.hide(requireView().findViewById<TextView>(R.id.headerTabAttendedDeselected))
                }
            }
        }
    }

    /**
     * Toggles between the upcoming list and its empty-state panel; requireView throws when there
     * is no view, so callers check for a view first.
     */
    private fun updateUpcomingEmptyState(hasNoItems: Boolean) {
        if (hasNoItems) {
            ViewVisibility.hide(requireView().findViewById<RecyclerView>(R.id.upcomingRecyclerView))
            ViewVisibility.show(requireView().findViewById<LinearLayout>(R.id.upcomingNoShowsInfo))
        } else {
            ViewVisibility.show(requireView().findViewById<RecyclerView>(R.id.upcomingRecyclerView))
            ViewVisibility.hide(requireView().findViewById<LinearLayout>(R.id.upcomingNoShowsInfo))
        }
    }

    /**
     * The same toggle for the attended list and its empty-state panel.
     */
    private fun updateAttendedEmptyState(hasNoItems: Boolean) {
        if (hasNoItems) {
            ViewVisibility.hide(requireView().findViewById<RecyclerView>(R.id.attendedRecyclerView))
            ViewVisibility.show(requireView().findViewById<LinearLayout>(R.id.attendedNoShowsInfo))
        } else {
            ViewVisibility.show(requireView().findViewById<RecyclerView>(R.id.attendedRecyclerView))
            ViewVisibility.hide(requireView().findViewById<LinearLayout>(R.id.attendedNoShowsInfo))
        }
    }

    /**
     * A null id opens the add-chat flow for a new chat with no code. Otherwise the code is looked
     * up through the chat API, and the answer goes to the handlers built here. With no view model,
     * a non-null id does nothing.
     */
    fun openChatWithAccessCode(accessCodeId: String?) {
        accessCodeId?.also {

            viewModel?.also { viewModel ->
                val accessCodeSuccessHandler = AccessSuccessHandler(viewModel, accessCodeId)
                val accessCodeErrorHandler = AccessFailureHandler(viewModel, accessCodeId)
                viewModel.chatService.chatApiFacade.getAccessCodeInfo(accessCodeId,
                        AccessInfoCallback(accessCodeSuccessHandler), accessCodeErrorHandler)
            }

        } ?: startAddChatFlow(null, true, null)
    }

    /**
     * Resolves the target chat id, then opens the chat only when it also appears in the fragment's
     * own lists. This runs on every list emission, so the ids and arguments are cleared after
     * opening to keep the chat from opening again.
     */
    private fun handleRedirect() {
        val vm = viewModel
        var chatId: Long? = null

        // A stored id of 0 counts as none; Bundle.getLong returns 0 for a missing key.
        if (vm?.redirectChatId != null && vm.redirectChatId != 0L) {
            chatId = vm.redirectChatId
        } else if (vm != null && vm.redirectChatPublicId != null) {
            val chatPublicId = vm.redirectChatPublicId

            // The public id is searched for first in the upcoming values, then in the past values
            // of the view model; for example, a public id found only in the past list yields that
            // chat's numeric id.
            chatId = vm.futureConversations.value?.find { content ->
                content is ChatContent &&
                    content.chatWithState.chat.publicId == chatPublicId
            }?.let {
                if (it is ChatContent) it.chatWithState.chat.id else null
            } ?: vm.pastConversations.value?.find { content ->
                content is ChatContent && content.chatWithState.chat.publicId == chatPublicId
            }.let { if (it is ChatContent) it.chatWithState.chat.id else null }
        }

        if (chatId != null) {
            // The tab comes from the fragment's own lists, so a chat not yet copied into them
            // gives null here, and the redirect waits for a later list emission.
            val tabIndex = getTabForChat(chatId)
            val chatContent = when (tabIndex) {
                HomeTab.INDEX_UPCOMING_CONVERSATIONS -> {
                    upcomingItems.find {
                        it is ChatContent && it.chatWithState.chat.id == chatId
                    }
                }
                HomeTab.INDEX_PAST_CONVERSATIONS -> {
                    attendedItems.find {
                        it is ChatContent && it.chatWithState.chat.id == chatId
                    }
                }
                else -> null
            }

            if (tabIndex != null) {
                setSelectedTab(tabIndex)
            }

            if (chatContent != null) {
                // Optional flags passed on to openChat; a missing or non-Boolean value becomes
                // null.
                val infoSpaceFirst = arguments?.get("ARGS_SHOULD_GO_TO_INFO_SPACE") as? Boolean
                val sendStorage = arguments?.get("ARGS_SHOULD_SEND_STORAGE_VALUES") as? Boolean
                openChat(
                    chatId,
                    chatContent.show,
                    true,
                    infoSpaceFirst,
                    sendStorage,
                    arguments?.getString("ARGS_KEY_NAVIGATION_PATH")
                )
                // Очищаем аргументы
                arguments?.remove("ARGS_SHOULD_GO_TO_INFO_SPACE")
                arguments?.remove("ARGS_SHOULD_SEND_STORAGE_VALUES")
                arguments?.remove("ARGS_KEY_NAVIGATION_PATH")
                // With the ids cleared, later calls resolve no chat id, so further list emissions
                // do not reopen the chat.
                if (vm != null) {
                    vm.redirectChatId = null
                    vm.redirectChatPublicId = null
                }
                arguments?.remove("ARGS_KEY_REDIRECT_TO_CHAT_ID")
            }
            redirectHandled = true // Always set redirectHandled when chatId is found
        }
    }

    /**
     * Copies the redirect, onboarding and action values from the arguments; it runs once, from the
     * first onViewCreated. redirectHandled is set here only when there is neither a redirect id
     * nor a pending action.
     */
    private fun readRedirectArguments() {
        // Handle redirect arguments
        viewModel?.also {
            it.redirectChatId = arguments?.getLong("ARGS_KEY_REDIRECT_TO_CHAT_ID")
            it.redirectChatPublicId = arguments?.getString("ARGS_KEY_REDIRECT_TO_CHAT_PUBLIC_ID")
            it.hasLoaded = arguments?.getBoolean("ARGS_KEY_HAS_JUST_ONBOARDED", false)
            pendingAction = arguments?.getSerializable("ARGS_KEY_HOME_SPACE_ACTION") as? HomeDestination
            pendingActionArguments = arguments?.getString("ARGS_KEY_HOME_SPACE_ACTION_ARGUMENTS")
            if (it.redirectChatId == null && it.redirectChatPublicId == null && pendingAction == null) {
                redirectHandled = true
            }
        }
    }

    /**
     * Runs the pending action once and clears it either way, so a later resume does not repeat it;
     * DISCOVER acts only when the host is a MainActivity.
     */
    fun handleHomeSpaceAction() {
        pendingAction?.let {
            when (it) {
                HomeDestination.LOAD_ACCESS_CODE -> {
                    openChatWithAccessCode(pendingActionArguments)
                }
                HomeDestination.DISCOVER -> {
                    (activity as? MainActivity)?.selectDiscoveryTab(false)
                }
            }
        }

        pendingAction = null
        pendingActionArguments = null
    }

    /**
     * Shows the onboarding dialog in add-chat mode; launchWhenResumed holds the body until the
     * fragment is resumed, so a call made while paused waits.
     */
    fun startAddChatFlow(chatId: Long?, isNewChat: Boolean, onboardingPending: String?) {
        lifecycleScope.launchWhenResumed {
            // A dialog that is already showing is dismissed first, and its listener is removed
            // beforehand so that this dismissal does not reset onboardingShown or log HOME_START.
            if (onboardingShown && onboardingDialog != null) {
                // Remove onDismissListener from old dismiss
                onboardingDialog?.onDismissListener = null
                onboardingDialog?.dismiss()
            }

            onboardingShown = true

            val arguments = OnboardingFragment.Arguments.createArguments(
                isAddChatFlow = true,
                isAddChatFlowWithCode = isNewChat,
                withChatId = chatId,
                withAccessCode = onboardingPending,
                isInDialogMode = true
            )

            onboardingDialog = OnboardingDialog()
            onboardingDialog?.arguments = arguments
            onboardingDialog?.show(childFragmentManager, "ONBOARDING_DIALOG_TAG")

            // Attached after show; on dismiss it clears onboardingShown, removes the stored
            // deep-link query and logs HOME_START.
            onboardingDialog?.onDismissListener = object : OnboardingDialog.OnDismissListener {
                override fun onDismiss() {
                    AppLog.log("Onboarding dialog dismiss using context:" + context)
                    onboardingShown = false

                    context?.also { context ->
                        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                        prefs.edit()
                            .remove("com.garnoro.close.DEEPLINK_QUERY")
                            .apply()
                    } ?: h_2.w(
                        "Onboarding dialog dismiss was not fully possible because no context",
                        null
                    )

                    analytics().logEvent(AnalyticsEvent.HOME_START, EventParams(7))
                }
            }
        }
    }

    /**
     * Builds the ChatActivity intent from the chat id, the flags and the show's colors, and moves
     * any notification source and payment code from the arguments into it. FLAG_ACTIVITY_CLEAR_TOP
     * closes any activities above an existing ChatActivity in the task.
     */
    fun openChat(chatId: Long, show: Show, isNewChat: Boolean, shouldInfoSpaceFirst: Boolean?,
                         shouldSendStorageValues: Boolean?, navigationPath: String?) {
        val intent = Intent(context, ChatActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("com.garnoro.close.CHAT_ID", chatId)
            putExtra("com.garnoro.close.IS_NEW_CHAT", isNewChat)
            putExtra("com.garnoro.close.SHOULD_SEND_STORAGE_VALUES", shouldSendStorageValues)
        }

        context?.let {
            val backgroundColor = ShowUtils.getShowBackgroundColor(it, show)
            val foregroundColor = ShowUtils.getShowTextColor(it, show)
            intent.putExtra("com.garnoro.close.SHOW_BACKGROUND_COLOR", backgroundColor)
            intent.putExtra("com.garnoro.close.SHOW_FOREGROUND_COLOR", foregroundColor)
        } ?: h_2.w("No context, so no colors could be set.", null)

        // Moved rather than copied: each key is removed after it is read, so only the first chat
        // opened from these arguments carries it.
        intent.putExtra("com.garnoro.close.REDIRECT_FROM_NOTIFICATION_SOURCE", arguments?.getSerializable(
            "ARGS_KEY_NOTIFICATION_SOURCE"))

        // Remove the notification source key after it's been placed into the intent
        arguments?.remove("ARGS_KEY_NOTIFICATION_SOURCE")

        intent.putExtra("com.garnoro.close.PAYMENT_RESULT_CODE", arguments?.getString("ARGS_KEY_PAYMENT_RESULT_CODE"))

        // Remove the PMT key after it's been placed into the intent
        arguments?.remove("ARGS_KEY_PAYMENT_RESULT_CODE")

        intent.putExtra("com.garnoro.close.EXTRA_NAVIGATION_PATH", navigationPath)

        shouldInfoSpaceFirst?.also {
            // Added only when a value was given, so an absent value and false stay distinct in the
            // intent.
            intent.putExtra("info_space", it)
        }

        startActivity(intent)
    }

    /** Refills the upcoming list from the view model and retries a pending redirect. */
    class UpcomingListUpdater(private val fragment: HomeSpaceFragment) : (List<ShowContent>?) -> Unit {
        /**
         * Clearing before addAll keeps the shared list in step with the latest emission; a null
         * emission leaves the list empty.
         */
        override fun invoke(items: List<ShowContent>?) {
            fragment.upcomingItems.clear()
            items?.let { fragment.upcomingItems.addAll(it) }
            // The list is refilled in any case, but the adapter and empty state are touched only
            // while a view exists.
            fragment.view?.findViewById<RecyclerView>(R.id.upcomingRecyclerView)?.adapter?.notifyDataSetChanged()
            if (fragment.view != null) fragment.updateUpcomingEmptyState(fragment.upcomingItems.isEmpty())
            // Called on each emission so that a redirect waiting for this list can now find its
            // chat.
            fragment.handleRedirect()
        }
    }

    /** Refills the attended list from the view model and retries a pending redirect. */
    class AttendedListUpdater(private val fragment: HomeSpaceFragment) : (List<ShowContent>?) -> Unit {
        /**
         * Same refill for the attended list, followed by the same view check and redirect retry.
         */
        override fun invoke(items: List<ShowContent>?) {
            fragment.attendedItems.clear()
            items?.let { fragment.attendedItems.addAll(it) }
            fragment.view?.findViewById<RecyclerView>(R.id.attendedRecyclerView)?.adapter?.notifyDataSetChanged()
            if (fragment.view != null) fragment.updateAttendedEmptyState(fragment.attendedItems.isEmpty())
            fragment.handleRedirect()
        }
    }

    /** Shows the app user's profile image in the header (settings entry); none clears it. */
    class ProfileBinder(private val fragment: HomeSpaceFragment) : (ImageMeta?) -> Unit {
        /**
         * Returns early when there is no view; an empty image path is treated like no image and
         * clears whatever Glide showed.
         */
        override fun invoke(meta: ImageMeta?) {
            val imageView = fragment.view?.findViewById<ImageView>(R.id.profileImage) ?: return
            if (meta != null && meta.imagePath.isNotEmpty()) {
                Glide.with(fragment).load(meta.imagePath).into(imageView)
            } else {
                Glide.with(fragment).clear(imageView)
            }
        }
    }

    /**
     * The answer to an access code: an existing chat opens, a chat to join or a new show starts the
     * add-chat flow with the code, and a failure shows its message.
     */
    class AccessCodeResultHandler(private val fragment: HomeSpaceFragment) : (AccessCodeAndInfo?) -> Unit {
        /**
         * A null result or null accessInfo returns at once. An existing chat opens as not new; a
         * join keeps the chat id while a new show passes null, and both pass the code on.
         */
        override fun invoke(result: AccessCodeAndInfo?) {
            when (val info = result?.accessInfo ?: return) {
                is AccessExistingChatInfo -> fragment.openChat(info.chat.id, info.show, false, null, null, null)
                is AccessJoinChatInfo -> fragment.startAddChatFlow(info.chat.id, false, result.accessCode)
                is AccessNewShowInfo -> fragment.startAddChatFlow(null, true, result.accessCode)
                is AccessInfoFailure -> {
                    // An ApiError failure is shown as a code not found; any other failure is shown
                    // as the unknown error.
                    val message = if (info.failure is ApiError) R.string.onboarding_error_show_code_not_found else R.string.failure_error_unknown
                    ViewVisibility.showMessage(fragment, fragment.getString(message))
                }
            }
        }
    }
}
