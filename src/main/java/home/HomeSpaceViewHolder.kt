package home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.DispatchingClickListener
import app.chat.ui.ShowContent
import app.conversations.HomeSpaceFragment
import com.bumptech.glide.Glide
import com.garnoro.close.R

/**
 * One show of the home space: its name, its venue and its cover image; a tap opens its chat or
 * joins it (DispatchingClickListener type 5).
 */
class HomeSpaceViewHolder(
    @JvmField val homeSpaceFragment: HomeSpaceFragment,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_show_header, parent, false)) {

    fun bind(content: ShowContent) {
        itemView.findViewById<TextView>(R.id.showName).text = content.show.name
        itemView.findViewById<TextView>(R.id.showSubtext).text = content.show.venue
        val background = itemView.findViewById<ImageView>(R.id.showBackground)
        val image = content.imageMeta
        if (image != null && image.imagePath.isNotEmpty()) {
            Glide.with(itemView).load(image.imagePath).into(background)
        } else {
            Glide.with(itemView).clear(background)
        }
        itemView.setOnClickListener(DispatchingClickListener(this, 5, content))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
