/*
 * Shows a tab badge. A count is capped at 99 and uses the numbered badge size, while a null count
 * shows an empty badge at the plain size.
 */
package ui.ticket

import android.view.View
import android.widget.TextView
import com.garnoro.close.ui.view.BottomNavigationWithBadgeBar

class BadgeTextUpdater(
    private val count: Int?,
    private val bar: BottomNavigationWithBadgeBar
) : (TextView) -> Unit {
    override fun invoke(badgeView: TextView) {
        count ?.let {
            // Counts above 99 show as 99.
            badgeView.text = it.coerceAtMost(99).toString()
            badgeView.layoutParams.width = bar.badgeWithNumberSize
            badgeView.layoutParams.height = bar.badgeWithNumberSize
        } ?: {
            badgeView.text = ""
            badgeView.layoutParams.width = bar.badgeSize
            badgeView.layoutParams.height = bar.badgeSize
        }()

        badgeView.visibility = View.VISIBLE
    }
}
