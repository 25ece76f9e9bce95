package app.chat

import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garnoro.close.R

/**
 * The info space's close button gives way to the content: it fades out when the user scrolls the
 * info list down and comes back when the list is scrolled up or reaches its top. Moves shorter than
 * the touch slop are ignored.
 */
class CloseButtonScrollListener(private val fragment: ChatFragment, context: Context) : RecyclerView.OnScrollListener() {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val button = fragment.view?.findViewById<ConstraintLayout>(R.id.infoSpaceCloseButton) ?: return
        if (dy > touchSlop && button.visibility == View.VISIBLE) {
            button.animate().alpha(0f).withEndAction { button.visibility = View.INVISIBLE }
        } else if ((dy < -touchSlop || !recyclerView.canScrollVertically(-1)) && button.visibility != View.VISIBLE) {
            button.alpha = 0f
            button.visibility = View.VISIBLE
            button.animate().alpha(1f)
        }
    }
}
