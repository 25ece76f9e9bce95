/*
 * Extends the Material bottom navigation view with one badge TextView per menu item. showBadge and
 * hideBadge find each menu position whose item id matches and get that position's item view
 * through getMenuItemView. They pass the view to configureBadge with an action that edits the
 * badge. configureBadge inflates the badge layout into the item view the first time and attaches a
 * BadgeLayoutListener to its icon, and later calls reuse the same badge.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.ticket.BadgeLayoutListener
import ui.ticket.BadgeTextUpdater
import ui.ticket.HideBadgeAction
import com.garnoro.close.R
import app.util.AppLog
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.bottomnavigation.BottomNavigationMenuView as BottomBarMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView as BottomBarView

class BottomNavigationWithBadgeBar(
    context: Context,
    attrs: AttributeSet?
) : BottomBarView(context, attrs, R.attr.bottomNavigationStyle) {

    /**
     * Pixel sizes truncated from dimension resources, read once at construction.
     */
    val badgeSize = context.resources.getDimension(R.dimen.chat_bottom_navigation_badge_size).toInt()
    val badgeWithNumberSize = context.resources.getDimension(R.dimen.chat_bottom_navigation_badge_with_number_size).toInt()

    companion object {
        /** The easing of the badge's move to its icon (BadgeLayoutListener). */
        @JvmField
        val BADGE_INTERPOLATOR = FastOutSlowInInterpolator()

        // Applies HideBadgeAction to the item view of every menu position whose id equals itemId.
        // If no item matches or no item view is found, nothing happens.
        @JvmStatic
        fun hideBadge(bottomNavigationBar: BottomNavigationWithBadgeBar, itemId: Int) {
            val menu = bottomNavigationBar.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.itemId == itemId) {
                    bottomNavigationBar.getMenuItemView(i)?.let { menuItemView ->
                        bottomNavigationBar.configureBadge(menuItemView, HideBadgeAction)
                    }
                }
            }
        }

        // Uses the same search as hideBadge, but applies a fresh BadgeTextUpdater built with null
        // and this bar.
        @JvmStatic
        fun showBadge(bottomNavigationBar: BottomNavigationWithBadgeBar, itemId: Int) {
            val menu = bottomNavigationBar.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.itemId == itemId) {
                    bottomNavigationBar.getMenuItemView(i)?.let { menuItemView ->
                        bottomNavigationBar.configureBadge(menuItemView, BadgeTextUpdater(null, bottomNavigationBar))
                    }
                }
            }
        }
    }

    /**
     * The badge is found by R.id.bottomNavigationBadge, so repeated calls reuse one badge per item
     * view. Inflation and listener registration happen only when that lookup fails.
     */
    fun configureBadge(menuItemView: ViewGroup, applyToBadge: (TextView) -> Unit) {
        var badge = menuItemView.findViewById<TextView>(R.id.bottomNavigationBadge)
        if (badge === null) {
            inflate(context, R.layout.view_badge, menuItemView)
            badge = menuItemView.findViewById<View>(R.id.bottomNavigationBadge) as TextView
            val icon = menuItemView.findViewById<View>(R.id.icon)

            // If the item view has no R.id.icon child, the badge is inflated but no layout
            // listener is added.
            icon?.viewTreeObserver?.addOnGlobalLayoutListener(
                BadgeLayoutListener(badge, icon, this)
            )
        }

        applyToBadge.invoke(badge)
    }

    /**
     * Menu position i maps to the i-th child of the first child, which must be the menu view. The
     * method logs and returns null when the first child is missing or of another type. It returns
     * null without logging when child i is not a ViewGroup.
     */
    fun getMenuItemView(i: Int): ViewGroup? {
        val bottomNavigationMenuView = getChildAt(0) as? BottomBarMenuView ?: run {
            AppLog.log("BottomNavigationView does not contain BottomNavigationMenuView")
            return null
        }
        return bottomNavigationMenuView.getChildAt(i) as? ViewGroup
    }

}
