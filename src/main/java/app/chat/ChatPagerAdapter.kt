/*
 * Serves two pages that already exist in the container: infoLayout at position 0 and chatLayout at
 * 1. It looks them up rather than inflating them, and the page object is the view itself, which
 * isViewFromObject compares.
 */
package app.chat

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.garnoro.close.R

class ChatPagerAdapter : PagerAdapter() {

    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return container.findViewById<View>(
            when (position) {
                0 -> R.id.infoLayout
                1 -> R.id.chatLayout
                else -> 0
            }
        )
    }
}
