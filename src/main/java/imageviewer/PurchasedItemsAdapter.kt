/*
 * Renders each purchased item as one ViewPager page. instantiateItem inflates a placeholder page,
 * binds it if its position is already in items, and caches it in pageViews; notifyDataSetChanged
 * rebinds the cached pages before notifying the pager. bindPurchasedItem picks the layout from the
 * item's template code: TEMPLATE_912 lifts the name, time and date properties into the header
 * fields and lists the rest vertically, while every other template lists all properties
 * horizontally under group headers. Both branches call bindItemDetails first, so the 912 branch
 * can overwrite the name and description it sets.
 */
package imageviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import app.chat.ui.ChatUser
import app.chat.ui.PurchasedItemContent
import app.enums.PurchasedItemTemplate
import app.triggers.FieldKey
import app.triggers.ImageType
import app.util.PriceFormatter
import app.util.ViewVisibility

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.garnoro.close.R

import com.bumptech.glide.signature.ObjectKey as CacheKey

class PurchasedItemsAdapter(fragment: PurchasesViewerFragment, private val context: Context) : PagerAdapter() {

    /**
     * Set by the fragment before notifyDataSetChanged; page positions index this list and getCount
     * follows its size.
     */
    var items = listOf<PurchasedItemContent>()
    var users = listOf<ChatUser>()
    /**
     * Page views keyed by position, written on instantiateItem; destroyItem only detaches a view
     * from its container and does not remove its entry here.
     */
    val pageViews = HashMap<Int, View>()

    /**
     * PagerAdapter's default getItemPosition returns POSITION_UNCHANGED, so the pager keeps its
     * existing pages; they are rebound in place here instead. Positions with no cached view are
     * skipped, and cached positions at or beyond items.size are not touched.
     */
    override fun notifyDataSetChanged() {
        items.indices.forEach {
            pageViews[it]?.let { pageView ->
                bindPurchasedItem(pageView, it)
            }
        }
        super.notifyDataSetChanged()
    }

    /**
     * The page object is the view that instantiateItem returns, so identity with the shown view is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object` as RelativeLayout
    override fun getCount() = items.size
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    /**
     * Pages can be requested before any items arrive; such a page stays an empty placeholder until
     * notifyDataSetChanged finds it in pageViews and binds it.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_purchased_item_placeholder, container, false)

        if (position < items.size) {
            bindPurchasedItem(view, position)
        }
        pageViews[position] = view
        container.addView(view)
        return view
    }

    /**
     * Rebuilds the page from scratch on every call. With attachToRoot set to true, inflate returns
     * the placeholder itself, so detailView is the placeholder, and the later lookups search the
     * template just added beneath it.
     */
    private fun bindPurchasedItem(view: View, position: Int) {
        // position must lie within items; both callers check this, and an index outside the list
        // throws.
        val purchasedItemContent = items[position] ?: return
        val timeStamp = purchasedItemContent.purchasedItemFull.purchasedItem.templateCode
        // Unknown template codes fall back to the first template
        val activeTicketType = PurchasedItemTemplate.values().find {
            it.templateCode == timeStamp
        } ?: PurchasedItemTemplate.DEFAULT

        // A cached page can be bound more than once, and without this a second template would be
        // stacked on the first.
        view.findViewById<RelativeLayout>(R.id.purchasedItemPlaceholder).removeAllViews()
        when {
            activeTicketType != PurchasedItemTemplate.TEMPLATE_912 -> {
                var detailView = LayoutInflater.from(context).inflate(R.layout.item_purchased_item_template_default, view.findViewById(R.id.purchasedItemPlaceholder), true) as RelativeLayout
                bindItemDetails(detailView, purchasedItemContent)

                // With no properties, the list container is hidden if the layout has one.
                if (purchasedItemContent.purchasedItemFull.properties.isNotEmpty()) {
                    // A header is inserted only when groupName differs from the previous
                    // property's, so the sort must keep each group together. For example, groups
                    // A, A, B give header A, two rows, header B, one row. A group that appears
                    // again later gets a second header. A leading property with a null groupName
                    // gets no header, because it equals the initial null.
                    var lastHeader: String? = null
                    val sortedList = purchasedItemContent.purchasedItemFull.properties.sortedWith(ItemOrderComparator())
                    // If the template has no properties container, the properties are silently not
                    // shown.
                    if (detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties) != null) {
                        ViewVisibility.show(detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties))
                        detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties).removeAllViews()
                        sortedList.forEach {
                            val header = it.groupName

                            if (lastHeader != header) {
                                val headerView = (LayoutInflater.from(context).inflate(R.layout.item_purchased_property_header, detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties), false) as TextView)
                                headerView.text = header

                                detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties).addView(headerView)
                                lastHeader = header
                            }

                            // The row is inflated against the container only for its layout params
                            // and is then added explicitly.
                            val propertyView = LayoutInflater.from(context).inflate(R.layout.item_purchased_property_value_horizontal, detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties), false)
                            propertyView.findViewById<TextView>(R.id.propertyName)?.text = it.keyName
                            propertyView.findViewById<TextView>(R.id.propertyValue)?.text = it.value

                            detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties).addView(propertyView)
                        }
                    }
                } else {
                    detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties)?.let { ViewVisibility.hide(it) }
                }
            }
            else -> {
                // Only TEMPLATE_912 reaches this branch.
                val detailView = LayoutInflater.from(context).inflate(R.layout.item_purchased_item_template_912_resengo, view.findViewById(R.id.purchasedItemPlaceholder), true) as RelativeLayout
                bindItemDetails(detailView, purchasedItemContent)

                if (purchasedItemContent.purchasedItemFull.properties.isNotEmpty()) {
                    // A mutable copy, so that properties moved into the header fields can be
                    // removed from what is listed below.
                    val sortedList = purchasedItemContent.purchasedItemFull.properties.sortedWith(ItemOrderComparatorAlt()).toMutableList()

                    sortedList.let {
                        // find takes the first match in sorted order; any further property of the
                        // same type stays in the list.
                        val nameProperty = sortedList.find { property ->  property.resolveType() == FieldKey.NAME}
                        val timeProperty = sortedList.find { property -> property.resolveType() == FieldKey.TIME }
                        val dateProperty = sortedList.find { property -> property.resolveType() == FieldKey.DATE }

                        // Name and time are combined only when both exist, for example "Gala -
                        // 20:00". This overwrites the name plus price that bindItemDetails set,
                        // and only then are both removed from the list.
                        if (nameProperty != null && timeProperty != null) {
                            detailView.findViewById<TextView>(R.id.purchasedItemName)?.let { nameView -> ViewVisibility.show(nameView) }
                            detailView.findViewById<TextView>(R.id.purchasedItemName)?.text = "${nameProperty.value} - ${timeProperty.value}"
                            sortedList.remove(nameProperty)
                            sortedList.remove(timeProperty)
                        }

                        // The date replaces the description text that bindItemDetails bound and
                        // shows that TextView; its enclosing description container keeps whatever
                        // visibility bindItemDetails gave it.
                        if (dateProperty != null) {
                            detailView.findViewById<TextView>(R.id.purchasedItemDescription)?.let { descriptionView -> ViewVisibility.show(descriptionView) }
                            detailView.findViewById<TextView>(R.id.purchasedItemDescription)?.text = dateProperty.value
                            sortedList.remove(dateProperty)
                        }
                    }

                    // The remaining properties are listed in sorted order without group headers.
                    if(detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties)!=null) {
                        ViewVisibility.show(detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties))
                        detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties).removeAllViews()
                        sortedList.forEach {
                            val propertyView = LayoutInflater.from(context).inflate(R.layout.item_purchased_property_value_vertical, detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties), false)
                            propertyView.findViewById<TextView>(R.id.propertyName)?.text = it.keyName
                            propertyView.findViewById<TextView>(R.id.propertyValue)?.text = it.value

                            detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties).addView(propertyView)
                        }
                    }
                } else {
                    detailView.findViewById<LinearLayout>(R.id.purchaseItemProperties)?.let { ViewVisibility.hide(it) }
                }
            }
        }
    }

    /**
     * Fills the parts that both templates share. Every lookup is null-safe, so a layout that lacks
     * a view simply skips it.
     */
    private fun bindItemDetails(detailView: RelativeLayout, purchasedItemContent: PurchasedItemContent) {
        val priority = Priority.NORMAL

        val purchasedItemEntity = purchasedItemContent.purchasedItemFull.purchasedItem
        val imageMetas = purchasedItemContent.imageMetaMap

        // The proof image view is shown only when the map has a proof entry and hidden otherwise.
        if (imageMetas.containsKey(ImageType.PURCHASED_ITEM_PROOF)) {
            detailView.findViewById<ImageView>(R.id.proofImageView)?.let { ViewVisibility.show(it) }
            // The ObjectKey signature built from updatedAt puts the change time into Glide's cache
            // key, so a new version at the same path is loaded instead of served from cache.
            detailView.findViewById<ImageView>(R.id.proofImageView)?.let { imageView ->
                context?.let { ctx ->
                    imageMetas[ImageType.PURCHASED_ITEM_PROOF]?.let { imageMeta ->
                        Glide.with(ctx)
                                .load(imageMeta.imagePath)
                                .signature(CacheKey(imageMeta.updatedAt))
                                .priority(priority)
                                .into(imageView)
                    }
                }
            }
        } else {
            detailView.findViewById<ImageView>(R.id.proofImageView)?.let {  ViewVisibility.hide(it) }
        }

        // The artwork image follows the same rules as the proof image.
        if (imageMetas.containsKey(ImageType.PURCHASED_ITEM_ARTWORK)) {
            detailView.findViewById<ImageView>(R.id.artworkImageView)?.let { ViewVisibility.show(it) }
            detailView.findViewById<ImageView>(R.id.artworkImageView)?.let { imageView ->
                context?.let { ctx ->
                    imageMetas[ImageType.PURCHASED_ITEM_ARTWORK]?.let { imageMeta ->
                        Glide.with(ctx)
                                .load(imageMeta.imagePath)
                                .signature(CacheKey(imageMeta.updatedAt))
                                .priority(priority)
                                .into(imageView)
                    }
                }
            }
        } else {
            detailView.findViewById<ImageView>(R.id.artworkImageView)?.let {  ViewVisibility.hide(it) }
        }

        // The code block is hidden only when both codes are null or empty; otherwise each code is
        // handed to bindText as is, even if it is empty.
        if (purchasedItemEntity.scanCode.isNullOrEmpty() && purchasedItemEntity.humanReadableCode.isNullOrEmpty()) {
            detailView.findViewById<LinearLayout>(R.id.codeContent)?.let { ViewVisibility.hide(it) }
        } else {
            detailView.findViewById<LinearLayout>(R.id.codeContent)?.let { ViewVisibility.show(it) }
            detailView.findViewById<TextView>(R.id.scanCode)?.let { ViewVisibility.bindText(it, purchasedItemEntity.scanCode) }
            detailView.findViewById<TextView>(R.id.humanReadableCode)?.let { ViewVisibility.bindText(it, purchasedItemEntity.humanReadableCode) }
        }

        // A price is formatted only when it is above zero; a null or zero price gives no price
        // text.
        val priceText = purchasedItemEntity.priceInclTax?.let { if (it > 0) PriceFormatter.formatPrice(purchasedItemEntity.priceInclTax, purchasedItemEntity.currency) else null}
        val name = purchasedItemEntity.name

        // Name followed by the price when both are known
        val nameText = priceText?.let { name?.let { name -> "${name} ${priceText}" } ?: priceText } ?: name
        // With only a price, the name line shows the price alone; with neither, null is passed to
        // bindText.
        detailView.findViewById<TextView>(R.id.purchasedItemName)?.let { ViewVisibility.bindText(it, nameText) }
        // A null description fails this check in the same way as an empty one.
        if (purchasedItemEntity.description?.isNotEmpty() == true) {
            detailView.findViewById<LinearLayout>(R.id.purchasedItemDescriptionContent)?.let { ViewVisibility.show(it) }
            detailView.findViewById<TextView>(R.id.purchasedItemDescription)?.let { ViewVisibility.bindText(it, purchasedItemEntity.description) }
        } else {
            detailView.findViewById<LinearLayout>(R.id.purchasedItemDescriptionContent)?.let { ViewVisibility.hide(it) }
        }
    }
}
