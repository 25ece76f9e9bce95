/*
 * Pages through chat images for the image viewer fragment, with one inflated big-image view per
 * position. instantiateItem inflates a page, binds it through bindImage and records it in
 * viewCache under its position; destroyItem cancels that page's load and drops the entry.
 * bindImage chooses the image metadata and the tap action from the item's type, then starts
 * loading the file with an ImageLoadListener, which sets zoom and EXIF orientation once loading
 * succeeds. The list is the fragment's own messages list, so after the fragment edits it,
 * notifyDataSetChanged rebinds every cached page before the pager refreshes.
 */
package imageviewer

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.model.ImageMeta
import app.triggers.ContentType
import app.util.AppLog
import app.util.ImageSource
import app.util.ShowUtils
import com.github.piasy.biv.view.ImageViewFactory
import com.github.piasy.biv.loader.ImageLoader
import com.garnoro.close.R
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.chat.ui.AppUserContent as QueuedChatMessageContent
import kotlinx.android.synthetic.main.item_image_viewer.view.*
import java.io.File
import java.util.HashMap

class ImagePagerAdapter(
        val imageViewerFragment: ImageViewerFragment,
        var list: ArrayList<ChatItem>,
        val mContext: Context
) : PagerAdapter() {

    /**
     * Live page views keyed by pager position. Entries exist only between instantiateItem and
     * destroyItem, so notifyDataSetChanged only touches pages that are still in the pager.
     */
    val viewCache: HashMap<Int, View> = HashMap()

    /**
     * Loader callback bound to one page. It keeps the file chosen in bindImage and reads
     * orientation from that file, not from the file handed to onSuccess.
     */
    class ImageLoadListener(val view: View, val adapter: ImagePagerAdapter, val imageFile: File) : ImageLoader.Callback {
        override fun onFail(e: java.lang.Exception?) {
            // With no exception to log, the failure still goes through h_2.w with a null cause.
            e?.let {
                AppLog.logError("Image failed to load", e)
            } ?: run {
                h_2.w("Image failed to load", null)
            }
        }

        override fun onSuccess(image: File?) {
            // Runs only when the view's ssiv is non-null. Max zoom is raised to 10 and the
            // rotation comes from the file's EXIF orientation.
            view.imageViewerBigImageView.ssiv?.let {
                it.maxScale = 10f
                val imgSource = ImageSource(adapter.mContext, imageFile)
                val orientation = ShowUtils.readExifOrientation(adapter.mContext, imgSource)
                it.orientation = orientation
            }
        }

        override fun onCacheMiss(p0: Int, p1: File?) {
        }

        override fun onCacheHit(p0: Int, p1: File?) {
        }

        override fun onStart() {}

        override fun onFinish() {}

        override fun onProgress(p0: Int) {}
    }

    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        // Stops the page's image load before the view leaves the pager.
        view.imageViewerBigImageView.cancel()
        parent.removeView(view)

        // Dropping the entry keeps notifyDataSetChanged from rebinding a view that is no longer in
        // the pager.
        viewCache.remove(position)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(mContext)

        // Inflated detached (attachToRoot false) and added below, because with PagerAdapter the
        // adapter itself adds each page to the container.
        val view = layoutInflater.inflate(R.layout.item_image_viewer, parent, false)
        view.imageViewerBigImageView.setImageViewFactory(ImageViewFactory())

        // A position past the end of the list leaves the page empty, but it is still cached and
        // added.
        if (position < list.size) {
            bindImage(view, position)
        }

        viewCache[position] = view

        parent.addView(view)
        return view
    }

    override fun isViewFromObject(v: View, `object`: Any) = v == `object` as ConstraintLayout

    fun bindImage(view: View, position: Int) {
        // Only ChatMessageContent and the queued content type supply metadata. Any other ChatItem
        // leaves both null, so it gets the toggle listener and no image.
        var imageMeta: ImageMeta? = null
        var contentType: ContentType? = null
        if (list[position] is ChatMessageContent) {
            val meta = list[position] as ChatMessageContent
            imageMeta = meta.imageMeta
            contentType = meta.chatMessage.contentType
        } else if (list[position] is QueuedChatMessageContent) {
            val meta = list[position] as QueuedChatMessageContent
            imageMeta = meta.imageMeta
            // Queued items carry no message type of their own and are always treated as images.
            contentType =  ContentType.IMAGE
        }

        // Video pages open the video viewer on tap (destination 0); every other page uses
        // ToggleClickListener.
        if (contentType != null && contentType == ContentType.VIDEO) {
            view.imageViewerBigImageView.setOnClickListener(ViewerClickListener(this, position, 0))
        } else {
            view.imageViewerBigImageView.setOnClickListener(ToggleClickListener())
        }

        val imageFile = imageMeta?.let { File(it.imagePath) }
        // Unless the file exists and is readable, no load is started and the page's current
        // content is left as it is.
        if (imageFile != null && imageFile.exists() && imageFile.canRead()) {
            view.imageViewerBigImageView.setImageLoaderCallback(
                    ImageLoadListener(
                            view,
                            this,
                            imageFile
                    )
            )

            // updatedAt is appended to the URI as its query string
            val imageUri =
                    Uri.parse(Uri.fromFile(imageFile).toString() + "?" + (imageMeta?.updatedAt?.time))
            view.imageViewerBigImageView.showImage(imageUri)
        }
    }

    override fun notifyDataSetChanged() {
        // Rebinds the page at every current list index that has a cached view, so attached pages
        // pick up new metadata before the pager re-queries positions.
        list.forEachIndexed { position, contentItem ->
            viewCache[position]?.apply {
                bindImage(this, position)
            }
        }
        super.notifyDataSetChanged()
    }
}
