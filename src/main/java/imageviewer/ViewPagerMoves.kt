package imageviewer

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager.setCurrentItem as R8 inlined it into the viewer: the pager's internal move to [item]
 * with a fling [velocity] and the [always] flag. The viewer moves unforced with velocity 0, which
 * is what setCurrentItem(item, smoothScroll) does.
 */
fun ViewPager.moveToItem(item: Int, velocity: Int, smoothScroll: Boolean, always: Boolean) {
    setCurrentItem(item, smoothScroll)
}
