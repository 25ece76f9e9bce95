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
import app.common.types.Pair2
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
import androidx.preference.PreferenceManager

/**
 * Settings screen for a group chat: member list, invite-link actions and their tracking.
 */
class ChatSettingsFragment : BaseFragment() {

	var viewModel: ChatUsersViewModel? = null
	lateinit var preferences: RemoteConfig
	lateinit var appUserService: AppUserService
	lateinit var chatTracker: AnalyticsProvider

	var chat: Chat? = null
	var show: Show? = null

	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
			// Reports whether an app was picked in the share chooser.
			if (requestCode == 1) {
				val context = context
				if (context != null) {
					val prefs = PreferenceManager.getDefaultSharedPreferences(context)
					val useName = prefs.getString(
						"com.garnoro.close.LAST_CHOOSER_SELECTED_APP", null)

					// A missing stored app name counts as a cancelled share.
					if (useName != null) {
						chatTracker.trackChatShareLinkSuccess(activity, useName)
					} else {
						chatTracker.trackChatShareCancel(activity)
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

	override fun U() {
		super.U()

		// Does nothing until onViewCreated has set viewModel.
		viewModel?.let { it.appUserService.fetchHomeSpace(it.homeSpaceId) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val graph = CloseApplication.appComponent as AppComponentImpl

		// These lateinit fields must be set before chatTracker and bindViewModel use them; reading
		// one earlier throws.
		preferences = graph.analyticsTracker.get()
		appUserService = graph.coreService.get()

		val viewModel = ViewModelProvider(this).get(ChatUsersViewModel::class.java)
		this.viewModel = viewModel
		// getLong returns 0 for a missing key, so the id is null only when there are no arguments.
		viewModel.chatId = arguments?.getLong("ARGS_CHAT_ID")
		viewModel.ownerUserId = arguments?.getLong("ARGS_SHOW_ID")
		groupSettingsHeaderBackButton
			.setOnClickListener(ViewClickDispatcher(this, 2))

		groupSettingsUsersInfo
				.tracker = tracker

		// The lambda reads show and chat on each call, so tracking sees values assigned later.
		chatTracker = AnalyticsProvider(tracker, appUserService.appUser, { Pair2(show, chat) })
		bindViewModel(viewModel)

		groupSettingsUsersInfo
				.onUserSelectedCallback = UserDeleteDialog(this, viewModel)

		groupSettingsUsersInfo
			.onShareChatLinkCallback = ShareLinkActions(this)

		// Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
		viewModel.chatDetailsLiveData.observe(viewLifecycleOwner, ChatCallback(this, 8))
		viewModel.chatMembersLiveData.observe(viewLifecycleOwner, ActionRouter(this, 15))
		viewModel.usersState.observe(viewLifecycleOwner, UsersStateObserver(this, 13))
		viewModel.userDetailsLiveData.observe(viewLifecycleOwner, CallbackAdapter(this, 16))


				// Without an id no source is attached, and this LiveData gets no chat from the
				// DAO.
				viewModel.chatId?.let {
					viewModel.chatDetailsLiveData.addSource(
						viewModel.chatService.chatDao.getChat(it),
						LiveDataObserver(ChatStateHandler(viewModel), 6)
					)
				}
				viewModel.ownerUserId?.let {
					// The show is loaded by ownerUserId, which holds the ARGS_SHOW_ID argument.
					viewModel.chatMembersLiveData.addSource(
						viewModel.showService.showDao.getShow(it),
						FunctionObserver(ChatMembershipHandler(viewModel), 6)
					)
				}
			}

}
