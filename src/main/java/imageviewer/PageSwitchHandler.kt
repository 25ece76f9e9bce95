/*
 * Moves the wrapped ViewPager to the page index it is invoked with.
 */
package imageviewer

import androidx.viewpager.widget.ViewPager

class PageSwitchHandler(private val pager: ViewPager): (Int) -> Unit {
    override fun invoke(positionAndDirection: Int) {
        pager.currentItem = positionAndDirection
    }
}
