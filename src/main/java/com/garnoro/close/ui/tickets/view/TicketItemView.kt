/*
 * Renders one purchased-item ticket: sorted name/value property rows, a background image, a code
 * image and an owner block. The owner block shows a profile image, initials, a no-owner text, or
 * nothing. Property text sizes and margins are worked out in onMeasure from the properties
 * container's height and the view's width, then stored in fields. adjustPropertyView applies them
 * both to existing rows and to rows that setContent inflates later. Flags set before setContent
 * choose where the background comes from and whether owner views appear.
 */
package com.garnoro.close.ui.tickets.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.signature.ObjectKey
import com.garnoro.close.R
import com.garnoro.close.ui.view.HideNotFullyVisibleChildrenLinearLayout
import de.hdodenhof.circleimageview.CircleImageView
import app.model.ImageMeta
import app.model.PurchasedItemProperty
import app.model.full.PurchasedItemFull as FullPurchasedItem
import imageviewer.ItemOrderComparator as PropertySortComparator
import tickets.TicketContent
import tickets.TicketOwner
import app.triggers.ImageKey
import app.triggers.ImageType
import com.bumptech.glide.RequestBuilder as GlideRequestBuilder
import app.util.ViewVisibility

public class TicketItemView : ConstraintLayout {
  /**
   * These stay 0 until a measure pass with non-zero sizes. adjustPropertyView treats 0 as not yet
   * known and skips that adjustment.
   */
  private var propertyNameTextSize: Float = 0f
  private var propertyValueTextSize: Float = 0f
  private var propertyHorizontalMargin: Int = 0

  /**
   * Any assignment hides the no-owner text, whether true or false. setContent shows it again only
   * when there is no owner and both flags are true.
   */
  var showsNoTicketOwnerText: Boolean = true
    set(value) {
      field = value
      findViewById<TextView>(R.id.noTicketOwner).visibility = GONE
    }

  /**
   * True loads the background from the ticket's image path. False loads it from an ImageKey built
   * from the item's uuid.
   */
  var usingExternalImageMeta: Boolean = true

  /**
   * Also drives the bottom spacer. When false, setContent hides both owner views even if an owner
   * exists.
   */
  var showsTicketOwners: Boolean = true
    set(value) {
      field = value
      val i: Int = if (value) VISIBLE else GONE
      findViewById<Space>(R.id.bottomSpace).visibility = i
    }

  /**
   * Drawable resource shown while the background loads; null means no placeholder.
   */
  var ticketBackgroundPlaceholderResId: Int? = null

  /**
   * Both constructors inflate the same layout into this view, and every lookup by id in this class
   * depends on it.
   */
  constructor(context: Context) : super(context) {
    View.inflate(getContext(), R.layout.view_ticket_item, this)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    View.inflate(getContext(), R.layout.view_ticket_item, this)
  }

  /**
   * Exactly one of the owner layout and the no-owner text ends up visible.
   */
  private fun setHasOwnerViewState(hasOwner: Boolean) {
    val i: Int = if (hasOwner) VISIBLE else GONE
    findViewById<View>(R.id.infoUserLayout).visibility = i
    val value: Int = if (hasOwner) GONE else VISIBLE
    findViewById<View>(R.id.noTicketOwner).visibility = value
  }

  /**
   * Runs after the normal measure pass so measured sizes are available. Example: a container 100
   * px high in a view 1000 px wide gives 30 px name text, 36 px value text, 20 px margins and 80
   * px side padding.
   */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Skipped while either size is zero, for example a hidden container, and the stored sizes then
    // keep their previous values.
    if (findViewById<View>(R.id.ticketProperties).measuredHeight == 0 ||
        measuredWidth == 0) return
    propertyNameTextSize = findViewById<View>(
        R.id.ticketProperties).measuredHeight * 0.3f
    propertyValueTextSize = findViewById<
        View>(R.id.ticketProperties).measuredHeight * 0.36f
    propertyHorizontalMargin = (measuredWidth * 0.02f).toInt()
    val propertyPadding = (measuredWidth * 0.08f).toInt()
    findViewById<View>(R.id.ticketProperties).setPadding(
        propertyPadding, 0, propertyPadding, 0)
    run {
      var i = 0
      val childCount = findViewById<HideNotFullyVisibleChildrenLinearLayout>(
          R.id.ticketProperties).childCount
      // Every existing row is resized. adjustPropertyView compares values before changing them, so
      // repeated measures leave rows that are already sized alone.
      while (i < childCount) {
        val property: View = findViewById<HideNotFullyVisibleChildrenLinearLayout>(
            R.id.ticketProperties).getChildAt(i)
        adjustPropertyView(property)
        i++
      }
    }
  }

  /**
   * Applies the stored sizes to one row and re-measures it only when something changed. This keeps
   * repeated onMeasure calls from redoing work.
   */
  fun adjustPropertyView(property: View) {
    var didChange = false
    // textSize is reported in pixels, matching the COMPLEX_UNIT_PX used to set it, so a row that
    // is already sized compares equal.
    if (
    propertyNameTextSize > 0 && propertyValueTextSize > 0 &&
        (propertyNameTextSize != property.findViewById<TextView>(
          R.id.ticketPropertyName).textSize || propertyValueTextSize != property.findViewById<TextView>(
          R.id.ticketPropertyValue).textSize)
    ) {
      didChange = true
      property.findViewById<TextView>(R.id.ticketPropertyName).setTextSize(
          TypedValue.COMPLEX_UNIT_PX, propertyNameTextSize)
      property.findViewById<TextView>(R.id.ticketPropertyValue).setTextSize(
          TypedValue.COMPLEX_UNIT_PX, propertyValueTextSize)
    }
    // The row must carry MarginLayoutParams; the cast throws otherwise.
    val deprecatedLayoutParams = property.layoutParams as ViewGroup.MarginLayoutParams
    if (propertyHorizontalMargin > 0 &&
        deprecatedLayoutParams.leftMargin != propertyHorizontalMargin) {
      // New LinearLayout params are copied from the old ones and then handed to setLayoutParams.
      // Only leftMargin is compared, but both margins are set.
      val updatedLayoutParams = LinearLayout.LayoutParams(deprecatedLayoutParams)
      updatedLayoutParams.leftMargin = propertyHorizontalMargin
      updatedLayoutParams.rightMargin = propertyHorizontalMargin
      didChange = true
      property.setLayoutParams(updatedLayoutParams)
    }
    val propertyContainer = findViewById<HideNotFullyVisibleChildrenLinearLayout>(
        R.id.ticketProperties)
    // Re-measures the row with the container's laid-out height as exact and its width
    // unconstrained, so the row reports its new size. This is skipped until the container has been
    // laid out.
    if (didChange && propertyContainer.height > 0) {
      val containerHeight = propertyContainer.height
      property.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.EXACTLY))
    }
  }

  public fun setContactTextColor(color: Int) {
    findViewById<TextView>(R.id.noTicketOwner).setTextColor(color)
    findViewById<TextView>(R.id.infoUserName).setTextColor(color)
  }

  /**
   * Null content leaves the view as it was. Otherwise every call rebuilds the property rows and
   * reloads all images.
   */
  public fun setContent(t: TicketContent?) {
    if (t == null) return
    // sortedWith returns a new list, so the item's own property list keeps its order.
    val sortedProperties: List<PurchasedItemProperty> = t.fullItem.properties.sortedWith(
        PropertySortComparator())
    if (sortedProperties.isNotEmpty()) {
      ViewVisibility.show(findViewById<HideNotFullyVisibleChildrenLinearLayout>(R.id.ticketProperties))
      // Old rows are cleared so repeated setContent calls do not pile up rows.
      findViewById<HideNotFullyVisibleChildrenLinearLayout>(R.id.ticketProperties).removeAllViews()
      for (property: PurchasedItemProperty in sortedProperties) {
        val container: ViewGroup = findViewById<HideNotFullyVisibleChildrenLinearLayout>(
            R.id.ticketProperties)
        val propertyContainer: View
        propertyContainer =
            LayoutInflater.from(getContext()).inflate(R.layout.item_purchased_ticket_property_value,
                container, false)
        // Sized before it is added. Before the first usable measure the stored sizes are 0, so a
        // later onMeasure sizes the row instead.
        adjustPropertyView(propertyContainer)
        propertyContainer.findViewById<TextView>(R.id.ticketPropertyName)?.text = property.keyName
        propertyContainer.findViewById<TextView>(R.id.ticketPropertyValue)?.text = property.value
        findViewById<HideNotFullyVisibleChildrenLinearLayout>(R.id.ticketProperties).addView(
            propertyContainer)
      }
    } else {
      ViewVisibility.hide(findViewById<HideNotFullyVisibleChildrenLinearLayout>(R.id.ticketProperties))
    }
    val fullItem: FullPurchasedItem = t.fullItem
    val imageMeta: ImageMeta? = t.imageMeta
    // With usingExternalImageMeta true, a null imageMeta passes a null path to Glide.
    if (usingExternalImageMeta) {
      val glideRequest: GlideRequestBuilder<Drawable> = Glide.with(
          context).load(imageMeta?.imagePath)
      if (this.ticketBackgroundPlaceholderResId != null) {
        glideRequest.placeholder(ticketBackgroundPlaceholderResId!!)
      }
      if (imageMeta != null) {
        // Using updatedAt as the signature makes a changed timestamp a new cache key, so an
        // updated image at the same path is fetched again.
        imageMeta.updatedAt?.apply { glideRequest.signature(ObjectKey(this)) }
      }
      glideRequest.into(findViewById<View>(R.id.ticketBackground) as ImageView)
    } else {
      (findViewById<View>(R.id.ticketBackground) as ImageView).setImageBitmap(null)
      if (!usingExternalImageMeta) {
        // ImageKey loads go through the model loader that CloserAppGlideModule registers for that
        // type, built on the ImageService.
        val glideRequest: GlideRequestBuilder<Drawable> = Glide.with(
            context).load(
            ImageKey(ImageType.TICKET_ARTWORK, fullItem.purchasedItem.uuid))
        if (this.ticketBackgroundPlaceholderResId != null) {
          glideRequest.placeholder(ticketBackgroundPlaceholderResId!!)

        }
        if (imageMeta != null) {
          imageMeta.updatedAt?.apply { glideRequest.signature(ObjectKey(this)) }
        }
        glideRequest.into(findViewById<View>(R.id.ticketBackground) as ImageView)
      }
    }
    // Without code metadata the code image is cleared, so an image from earlier content does not
    // stay on screen.
    val ticketCodeMeta: ImageMeta? = t.codeImageMeta
    if (ticketCodeMeta != null) {
      val glideRequest: GlideRequestBuilder<Drawable> = Glide.with(
          context).load(ticketCodeMeta.imagePath)
      ticketCodeMeta.updatedAt?.apply { glideRequest.signature(ObjectKey(this)) }
      glideRequest.into(findViewById<ImageView>(R.id.ticketCodeImage) as ImageView)
    } else {
      (findViewById<View>(R.id.ticketCodeImage) as ImageView).setImageBitmap(null)
    }
    val ticketOwner: TicketOwner? = t.owner
    // The owner is shown only when one exists and showsTicketOwners is true.
    if (ticketOwner != null && showsTicketOwners) {
      setHasOwnerViewState(true)
      findViewById<TextView>(R.id.infoUserName).text = ticketOwner.name
      val ownerImageMeta: ImageMeta? = ticketOwner.imageMeta
      if (ownerImageMeta != null) {
        // Initials are hidden, and the profile image loads at normal priority, keyed by updatedAt
        // when present.
        findViewById<TextView>(R.id.infoUserInitials).visibility = GONE
        (context)?.let {
          val ownerRequest: GlideRequestBuilder<Drawable> = Glide.with(it).load(ownerImageMeta.imagePath)
          ownerImageMeta.updatedAt?.apply { ownerRequest.signature(ObjectKey(this)) }
          ownerRequest.priority(Priority.NORMAL).into(
              findViewById<CircleImageView>(R.id.infoUserProfileImage))
        }
      } else {
        // With no owner image, the owner's initials are shown instead.
        findViewById<TextView>(R.id.infoUserInitials).visibility = VISIBLE
        findViewById<TextView>(R.id.infoUserInitials).text = ticketOwner.initials
      }
    } else if (showsNoTicketOwnerText && showsTicketOwners) {
      // Reached only when there is no owner and both flags are true: the no-owner text replaces
      // the owner layout.
      setHasOwnerViewState(false)
    } else {
      // Every remaining case hides both owner views: owners disabled, or no owner while the
      // no-owner text is turned off.
      findViewById<View>(R.id.noTicketOwner).visibility = GONE
      findViewById<View>(R.id.infoUserLayout).visibility = GONE
    }
  }
}
