/*
 * Hides a badge with GONE, so it takes no layout space.
 */
package ui.ticket

import android.view.View
import android.widget.TextView

object HideBadgeAction : (TextView) -> Unit {
    override fun invoke(badgeView: TextView) {
        badgeView.visibility = View.GONE
    }
}
