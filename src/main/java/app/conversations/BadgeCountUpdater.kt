/*
 * Shows the badge on the home item of the main activity's bottom navigation when the unread count
 * is positive, and hides it otherwise.
 */
package app.conversations

import com.garnoro.close.R
import com.garnoro.close.ui.homespace.MainActivity
import com.garnoro.close.ui.view.BottomNavigationWithBadgeBar
import kotlinx.android.synthetic.main.activity_main.*

class BadgeCountUpdater(private val activity: MainActivity) : Function1<Long?, Unit> {
  override fun invoke(unreadCount: Long?) {
    // A null count and a count of zero or less both hide the badge.
    val unreadData = if (unreadCount != null && unreadCount > 0) true else false
    if (unreadData) {
      BottomNavigationWithBadgeBar.showBadge(activity.mainMenuBottomNavigation, R.id.action_home)
    } else {
      BottomNavigationWithBadgeBar.hideBadge(activity.mainMenuBottomNavigation, R.id.action_home)
    }
  }
}
