package app.chat.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callback.BaseFragment
import app.di.AppComponentImpl
import app.model.Chat
import app.model.Show
import app.sync.AnalyticsProvider
import app.sync.AppUserService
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

		// Does nothing until onViewCreated has set viewModel.
		viewModel?.let { it.appUserService.fetchHomeSpace(it.failureCallback) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val graph = CloseApplication.graph as AppComponentImpl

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
			.setOnClickListener { activity?.finish() }

		groupSettingsUsersInfo
				.tracker = analytics()

		// The lambda reads show and chat on each call, so tracking sees values assigned later.
		chatTracker = AnalyticsProvider(analytics(), appUserService.appUser, { Pair(show, chat) })
		bindViewModel(viewModel)

		groupSettingsUsersInfo
				.onUserSelectedCallback = UserDeleteDialog(this, viewModel)

		groupSettingsUsersInfo
			.onShareChatLinkCallback = ShareLinkActions(this)

		// Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
		viewModel.chatDetailsLiveData.observe(viewLifecycleOwner, { chat = it; groupSettingsUsersInfo.chat = it })
		viewModel.chatMembersLiveData.observe(viewLifecycleOwner, { show = it; groupSettingsUsersInfo.show = it })
		viewModel.usersState.observe(viewLifecycleOwner, { groupSettingsUsersInfo.setUsers(it) })
		viewModel.userDetailsLiveData.observe(viewLifecycleOwner, { groupSettingsUsersInfo.setShareLinkVisible(it) })


				// Without an id no source is attached, and this LiveData gets no chat from the
				// DAO.
				viewModel.chatId?.let {
					viewModel.chatDetailsLiveData.addSource(
						viewModel.chatService.chatDao.getChatLive(it),
						Observer(ChatStateHandler(viewModel))
					)
				}
				viewModel.ownerUserId?.let {
					// The show is loaded by ownerUserId, which holds the ARGS_SHOW_ID argument.
					viewModel.chatMembersLiveData.addSource(
						viewModel.showService.showDao.observeById(it)!!,
						Observer(ChatMembershipHandler(viewModel))
					)
				}
			}

	/** The view with this id in the fragment's layout (the name the settings' callbacks call). */
	fun findCachedViewById(id: Int): View? = view?.findViewById(id)
}
