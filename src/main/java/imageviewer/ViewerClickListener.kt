/*
 * Handles a tap on a pager page according to destination. With 0, the adapter is an
 * ImagePagerAdapter: a chat message at that position opens VideoViewerActivity with its video URL
 * and chat id as extras, then a video-view tracker is launched on a background coroutine. With any
 * other value, the adapter is treated as a TicketPagerAdapter, and the position is passed to its
 * pageSelectedListener if one is set.
 */
package imageviewer

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import kotlinx.coroutines.Dispatchers
import com.garnoro.close.ui.chat.viewer.VideoViewerActivity
import app.chat.ui.ChatMessageContent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.ticket.TicketPagerAdapter

class ViewerClickListener(
    val viewPagerAdapter: PagerAdapter,
    val position: Int,
    val destination: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (destination) {
            0 -> {
                // Destination 0 requires an ImagePagerAdapter; the cast throws for any other
                // adapter.
                val pa = viewPagerAdapter as ImagePagerAdapter
                val ivf = pa.imageViewerFragment

                // position is fixed when the listener is created and indexes the fragment's
                // messages as they are at click time. Only chat messages open the viewer.
                if (ivf.messages[position] is ChatMessageContent) {
                    val dmc = ivf.messages[position] as ChatMessageContent
                    val activity = Intent(ivf.context, VideoViewerActivity::class.java)
                    activity.putExtra(
                            "com.garnoro.close.VIDEO_URL",
                            dmc.chatMessage.url
                    )
                    activity.putExtra("com.garnoro.close.CHAT_ID", dmc.chatMessage.chatId)

                    ivf.startActivity(activity)

                    val vm = ivf.viewModel
                    val tracker = ivf.analytics()
                    if (vm != null) {

                        // The tracker is skipped when the fragment has no view model.
                        GlobalScope.launch(Dispatchers.IO) {
                            VideoViewTracker(
                                    dmc,
                                    vm,
                                    tracker
                            )
                        }
                    }
                }
            }
            else -> {
                val tpa = viewPagerAdapter as TicketPagerAdapter
                tpa.pageSelectedListener?.invoke(position)
            }
        }
    }

}
