package home

import android.content.Intent
import android.os.Bundle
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
 * the notification source) as its arguments. After a recreation the restored home space is kept.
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
    }
    activity.homeFragment = HomeSpaceFragment().apply { this.arguments = arguments }
    activity.restoreHomeFragment()
    activity.selectHomeTab()
}
