/*
 * Binds the header item at the top of a show's chat: a background image, the show name and the
 * joined participant names. bindContent runs the base binding first and then sizes the header from
 * the screen. A negative bottom margin lets the next item overlap half of a computed band. The
 * subtext's bottom margin lifts it by that same half plus a spacing gap. Tapping the subtext
 * dispatches action index 3.
 */
package app.chat.click

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.chat.ViewClickDispatcher
import app.chat.ui.ChatItem
import app.chat.ui.ShowHeaderContent
import app.util.ChatParticipants
import app.util.ViewVisibility
import com.bumptech.glide.Priority
import com.garnoro.close.R
import com.bumptech.glide.signature.ObjectKey as CacheKey

class ShowHeaderHolder(
    inflater: LayoutInflater,
    parentView: RecyclerView,
    val chatFragment: ChatFragment
) : ChatMessageViewHolder(inflater.inflate(R.layout.item_show_header, parentView, false)) {

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun bindContent(
        position: Int,
        content: ChatItem,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        val chatBean = content as ShowHeaderContent

        super.bindContent(
            position = position,
            content = content,
            isFirst = isFirst,
            isLast = isLast
        )

        val layoutParams = itemView.findViewById<ConstraintLayout>(R.id.showHeaderLayout).layoutParams

        // Reads a float value from the dimen resources as the fraction of screen height the header
        // takes.
        val heightFactor = ResourcesCompat.getFloat(
            context.resources,
            R.dimen.chat_show_header_height_factor
        )
        // Example: a heightPixels of 2000 with a factor of 0.5 gives a header height of 1000 px.
        layoutParams.height =
            (context.resources.displayMetrics.heightPixels * heightFactor).toInt()


        // Example: a width of 1080 with margins of 40 and 40 gives 1000 * 0.45714286 ≈ 457.1.
        val headerHeight = (context.resources.displayMetrics.widthPixels -
                (leftMargin + rightMargin)) * 0.45714286f

        // Continuing the example, half of 457.1 is about 228.6.
        val expansionAmount = headerHeight * 0.5f

        // With a bottomOffset of 20, the margin is -248.6, which rounds to -249.
        val negativeMargin = -expansionAmount - bottomOffset

        // The cast needs showHeaderLayout to be the item's root view inside the RecyclerView;
        // otherwise it throws ClassCastException.
        val headerLayoutParams = itemView.findViewById<ConstraintLayout>(R.id.showHeaderLayout)
            .layoutParams as RecyclerView.LayoutParams
        headerLayoutParams.bottomMargin = negativeMargin.roundToInt()

        val spaceGap =
            resources.getDimensionPixelSize(R.dimen.chat_show_header_sub_text_and_info_space_gap)

        // Continuing the example, 228.6 rounds to 229, and the spacing gap is added to it.
        val bottomMargin = expansionAmount.roundToInt() + spaceGap

        val subtextLayoutParams = itemView.findViewById<TextView>(R.id.showSubtext).layoutParams
            as ConstraintLayout.LayoutParams
        subtextLayoutParams.bottomMargin = bottomMargin

        ViewVisibility.setText(
            itemView.findViewById<TextView>(R.id.showName),
            chatBean.show?.name
        )

        // A null participant list is joined as an empty one.
        val joinedParticipantNames =
            ChatParticipants.joinParticipantNames(
                context,
                chatBean.userContentList ?: emptyList()
            )

        ViewVisibility.setText(
            itemView.findViewById<TextView>(R.id.showSubtext),
            joinedParticipantNames
        )

        val itemContext = itemView.context
        val showBackground = itemView.findViewById<ImageView>(R.id.showBackground)
        val imageUrl = chatBean.imageMeta
        val priority = Priority.NORMAL
        // The background is loaded only when both a context and image metadata exist.
        if (itemContext != null && imageUrl != null) {
            // Keying the cache signature on updatedAt makes Glide fetch again when the image is
            // updated, instead of reusing a cached copy.
            Glide.with(itemContext).load(imageUrl.imagePath)
                .signature(CacheKey(imageUrl.updatedAt)).priority(priority).into(showBackground)
        }

        // ZERO_INDEX + 3 evaluates to 3, the action index sent to the dispatcher.
        itemView.findViewById<TextView>(R.id.showSubtext).setOnClickListener(
            ViewClickDispatcher(
                this,
                ZERO_INDEX + 3
            )
        )
    }
}
