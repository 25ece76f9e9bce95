/*
 * Settings screen for a group chat, assembled in onViewCreated. It takes config and the user
 * service from the app graph and builds a ChatUsersViewModel keyed by the chat and show ids in the
 * arguments. It then wires the users-info view's callbacks, observes four view-model LiveData
 * streams, and attaches DAO streams as mediator sources. chatTracker is only assigned in
 * onViewCreated, so onActivityResult and the link callbacks that use it rely on that having run
 * first. onResume asks the view model's user service to refresh the home space each time the
 * screen returns.
 */
package app.chat.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.BaseFragment
import app.callback.LiveDataObserver
import app.chat.FunctionObserver
import app.chat.ViewClickDispatcher
import app.di.AppComponentImpl
import app.events.ActionRouter
import app.model.Chat
import app.model.Show
import app.sync.AnalyticsProvider
import app.sync.AppUserService
import app.wiring.CallbackAdapter
import app.wiring.UsersStateObserver
import chat.ui.ChatCallback
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import config.RemoteConfig
import kotlinx.android.synthetic.main.fragment_group_settings.*
import preferences.AppPreferences

class ChatSettingsFragment : BaseFragment() {

	/**
	 * Null until onViewCreated runs; onResume skips the home-space fetch while it is still null.
	 */
	var viewModel: ChatUsersViewModel? = null
	lateinit var preferences: RemoteConfig
	lateinit var appUserService: AppUserService
	lateinit var chatTracker: AnalyticsProvider

	/**
	 * chat and show are captured by the lambda given to AnalyticsProvider, which reads these
	 * fields when it is called, not when it is built.
	 */
	@JvmField
	var chat: Chat? = null
	@JvmField
	var show: Show? = null

	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
			// Reports whether an app was picked in the share chooser.
			if (requestCode == 1) {
				val context = context
				// When the fragment is detached there is no context, and neither outcome is
				// tracked.
				if (context != null) {
					val prefs = AppPreferences.get(context)
					val useName = prefs.getString(
						"com.garnoro.close.LAST_CHOOSER_SELECTED_APP", null)

					if (useName != null) {
						chatTracker.trackShareLinkSucceeded(activity, useName)
					} else {
						AnalyticsProvider.trackShareLinkCancelled(chatTracker, activity)
					}
				}
			}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return inflater.inflate(R.layout.fragment_group_settings, container, false)
	}

	override fun onResume() {
		super.onResume()

		// The view model's failureCallback receives errors from the refresh.
		viewModel?.let { it.appUserService.fetchHomeSpace(it.failureCallback) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val graph = CloseApplication.graph as AppComponentImpl

		preferences = graph.analyticsTracker.get()
		appUserService = graph.coreService.get()

		val viewModel = ViewModelProvider(this).get(ChatUsersViewModel::class.java)
		this.viewModel = viewModel
		// Bundle.getLong yields 0 when the key is absent; the id is null only when there are no
		// arguments at all.
		viewModel.chatId = arguments?.getLong("ARGS_CHAT_ID")
		viewModel.ownerUserId = arguments?.getLong("ARGS_SHOW_ID")
		groupSettingsHeaderBackButton
			.setOnClickListener(ViewClickDispatcher(this, 2))

		groupSettingsUsersInfo
				.tracker = analytics()

		// Built after appUserService is assigned, because it reads appUser at construction.
		chatTracker = AnalyticsProvider(analytics(), appUserService.appUser, { Pair(show, chat) })
		bindViewModel(viewModel)

		groupSettingsUsersInfo
				.onUserSelectedCallback = UserDeleteDialog(this, viewModel)

		groupSettingsUsersInfo
			.onShareChatLinkCallback = ShareLinkActions(this)

		// Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
		// if the fragment lives on.
		viewModel.chatDetailsLiveData.observe(viewLifecycleOwner, ChatCallback(this, 8))
		viewModel.chatMembersLiveData.observe(viewLifecycleOwner, ActionRouter(this, 15))
		viewModel.usersState.observe(viewLifecycleOwner, UsersStateObserver(this, 13))
		viewModel.userDetailsLiveData.observe(viewLifecycleOwner, CallbackAdapter(this, 16))


				// Without a chat id, no DAO stream feeds chatDetailsLiveData.
				viewModel.chatId?.let {
					viewModel.chatDetailsLiveData.addSource(
						viewModel.chatService.chatDao.getChatLive(it),
						LiveDataObserver(ChatStateHandler(viewModel), 6)
					)
				}
				viewModel.ownerUserId?.let {
					// The !! throws if observeById returns null for the show id.
					viewModel.chatMembersLiveData.addSource(
						viewModel.showService.showDao.observeById(it)!!,
						FunctionObserver(ChatMembershipHandler(viewModel), 6)
					)
				}
			}

	/** The view with this id in the fragment's layout (the name the settings' callbacks call). */
	fun findCachedViewById(id: Int): View? = view?.findViewById(id)

	/** The other names the merged observers (ChatCallback, CallbackAdapter) call it by. */
	fun findViewCached(id: Int): View? = findCachedViewById(id)
	fun findCachedView(id: Int): View? = findCachedViewById(id)

	companion object {
		/** Read by ChatCallback's branch (R8's class-initialisation read) before it uses the fragment. */
		const val FLAG_ZERO = 0
	}
}
