/*
 * Shows ImageMeta images as ViewPager pages, each a center-cropped ImageView filled by Glide.
 * Views are kept in imageViews by position from instantiateItem until destroyItem, so
 * notifyDataSetChanged can reload every live page in place.
 */
package app.camera

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.model.ImageMeta
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class ImagePagerAdapter(private val context: Context, list: ArrayList<ImageMeta>) : PagerAdapter() {

    @JvmField
    var images: List<ImageMeta> = list

    override fun getCount(): Int = images.size


    /**
     * Each page's key object is its own ImageView.
     */
    override fun isViewFromObject(v: View, `object`: Any) = v === (`object` as ImageView)

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val view = ImageView(context)
        // A position past the end of the list still gets an empty ImageView.
        if (position < images.size) {
            loadImage(view, position)
        }
        imageViews[position] = view
        parent.addView(view)
        return view
    }

    override fun notifyDataSetChanged() {
        images.forEachIndexed { index, _ ->
            val view = imageViews[index]
            view?.let { loadImage(it, index) }
        }
        super.notifyDataSetChanged()
    }

    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        parent.removeView(`object` as View)
        imageViews.remove(position)
    }

    private val imageViews = HashMap<Int, ImageView>()

    private fun loadImage(view: ImageView, i: Int) {
        val imageMeta = images[i]
        // Keying the request on updatedAt makes Glide load again when that value changes, instead
        // of reusing its cached result.
        Glide.with(context)
            .load(imageMeta.imagePath)
            .signature(ObjectKey(imageMeta.updatedAt))
            .apply(RequestOptions().centerCrop())
            .into(view)
    }
}
