package home

import android.content.Intent
import android.os.Bundle
import app.chat.ui.ChatPath
import app.conversations.HomeSpaceFragment
import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.ui.homespace.MainActivity
import com.garnoro.close.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decides at start between onboarding and the home space: a registered app user (one with an API
 * token) gets the home space, anyone else is sent to onboarding and the activity closes. The home
 * space gets the start's extras (a notification's chat to open, whether to open its info space,
 * the notification source, the onboarding's flags) and the chat and path of a link as its
 * arguments. After a recreation the restored home space is kept.
 */
suspend fun handleIncomingData(activity: MainActivity, savedInstanceState: Bundle?) {
    val appUserService = (CloseApplication.graph as AppComponentImpl).coreService.get()
    // The app user is read from the database off the main thread.
    val appUser = withContext(Dispatchers.IO) { appUserService.appUserFromDB }
    if (appUser?.apiToken.isNullOrEmpty()) {
        activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        activity.finish()
        return
    }

    val restored = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeSpaceFragment
    if (savedInstanceState != null && restored != null) {
        activity.homeFragment = restored
        activity.selectHomeTab()
        return
    }

    val arguments = Bundle()
    activity.intent?.extras?.let { extras ->
        if (extras.containsKey("chat_id")) {
            arguments.putLong("ARGS_KEY_REDIRECT_TO_CHAT_ID", extras.getLong("chat_id"))
        }
        if (extras.containsKey("info_space")) {
            arguments.putBoolean("ARGS_SHOULD_GO_TO_INFO_SPACE", extras.getBoolean("info_space"))
        }
        extras.getSerializable("notification_source")?.let {
            arguments.putSerializable("ARGS_KEY_NOTIFICATION_SOURCE", it)
        }
        // The end of onboarding: whether the user has just onboarded, whether the chat sends its
        // storage values.
        (extras.get("com.garnoro.close.EXTRA_JUST_ONBOARDED") as? Boolean)?.let { arguments.putBoolean("ARGS_KEY_HAS_JUST_ONBOARDED", it) }
        (extras.get("send_storage_values") as? Boolean)?.let { arguments.putBoolean("ARGS_SHOULD_SEND_STORAGE_VALUES", it) }
    }
    // A link (a chat's, a push's or one from outside in the app's scheme): its chat, by number or
    // public id, and the path the chat navigates to.
    val link = activity.intent?.getStringExtra("url")
        ?: activity.intent?.data?.takeIf { it.scheme == activity.getString(R.string.deeplink_scheme) }?.toString()
    ChatPath.parse(link)?.let { path ->
        val chat = if (path.getSegment(2) == "chat") path.getSegment(3) else null
        val chatNumber = chat?.toLongOrNull()
        if (chatNumber != null) arguments.putLong("ARGS_KEY_REDIRECT_TO_CHAT_ID", chatNumber)
        else if (!chat.isNullOrEmpty()) arguments.putString("ARGS_KEY_REDIRECT_TO_CHAT_PUBLIC_ID", chat)
        arguments.putString("ARGS_KEY_NAVIGATION_PATH", path.path)
    }
    activity.homeFragment = HomeSpaceFragment().apply { this.arguments = arguments }
    activity.restoreHomeFragment()
    activity.selectHomeTab()
}
