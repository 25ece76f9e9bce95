package app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ShowContent
import app.conversations.HomeSpaceFragment
import home.HomeSpaceViewHolder

/** The shows of one home space list; [items] is the fragment's list, which it refills before notifying. */
class HomeSpaceAdapter(
    private val fragment: HomeSpaceFragment,
    private val context: Context,
    private val items: List<ShowContent>,
) : RecyclerView.Adapter<HomeSpaceViewHolder>() {

    override fun getItemViewType(position: Int): Int = HomeSpaceViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSpaceViewHolder =
        HomeSpaceViewHolder(fragment, parent)

    override fun onBindViewHolder(holder: HomeSpaceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
