package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class VisibleItemTracker(
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val visibilityCondition: (() -> Boolean)? = null,
    private val trackOnLayout: Boolean = true
) {
    /** Top offset used when checking item visibility */
    val offset = 0

    /**
     * Rect that will be reused to check if the item is visible on the screen
     */
    private val visibleRect: Rect = Rect()

    /**
     * Rect that will be reused to get layout bounds of each item
     */
    private val itemRect: Rect = Rect()

    // Scroll listener and adapter observer registered for each listener
    private val listenerMap = HashMap<(Int) -> Unit, Pair<RecyclerView.OnScrollListener, RecyclerView.AdapterDataObserver?>>()

    /**
     * Checks if the specified item is at least 50% visible on the screen.
     *
     * This function considers:
     * - Whether the item view exists in the RecyclerView
     * - The visibility of the item's rectangle on the screen
     *
     * @param position The position of the item in the adapter
     * @return `true` if the item is at least 50% visible, `false` otherwise
     */
    private fun isItemVisible(position: Int): Boolean {
        val itemView: View? = layoutManager.findViewByPosition(position)
        return itemView?.let { view ->
            view.getGlobalVisibleRect(visibleRect)

            // The visible top is clamped to offset. With offset 0 this only affects rects above
            // the screen origin.
            if (visibleRect.top < (offset)) {
                visibleRect.top += (offset-visibleRect.top);
            }

            itemRect.set(
              itemView.left,
              itemView.top,
              itemView.right, itemView.bottom)

            // Half-visible means at least 50% in both width and height.
            val visibleEnough = visibleRect.width() >= itemRect.width() * 0.5 &&
                    visibleRect.height() >= itemRect.height() * 0.5
            visibleEnough
        } ?: false
    }

    companion object {

        /**
         * Finds the first visible position within a range of adapter positions by traversing in forward or reverse direction.
         *
         * This function searches through a range of positions and returns the first position
         * that is considered visible according to the [VisibleItemTracker.isItemVisible] method.
         *
         * @param firstVisible The starting position to consider for visibility
         * @param lastVisible The ending position to consider for visibility
         * @param reverse When false, checks positions from firstVisible to lastVisible. When true, checks in reverse order.
         * @return The first visible position found, or null if no visible items are found
         */
        fun findVisiblePosition(
            visibleItemTracker: VisibleItemTracker,
            firstVisible: Int,
            lastVisible: Int,
            reverse: Boolean
        ): Int? {
            for (step in firstVisible..lastVisible) {
                // In reverse the positions run from lastVisible down to firstVisible, for example
                // 5,4,3 for the range 3..5.
                val position = if (reverse) lastVisible + firstVisible - step else step
                if (visibleItemTracker.isItemVisible(position)) {
                    return position
                }
            }
            return null
        }
    }


    /**
     * Observes visible items in the RecyclerView and invokes the listener when visibility changes.
     *
     * This method sets up a scroll listener on the RecyclerView and optionally also responds
     * to adapter data changes based on the [trackOnLayout] parameter. It notifies the listener
     * with the position of the first and last visible items.
     *
     * @param listener Callback that receives the positions of newly visible items
     */
    fun observeVisibleItems(listener: (Int) -> Unit) {
        // Track last first/last visible
        val lastFirstVisible = Ref.IntRef().also { it.element = -1 }
        val lastLastVisible = Ref.IntRef().also { it.element = -1 }

        // Scroll listener reporting newly visible items in the scroll direction
        val scrollListener = object: RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // Negative positions mean there is no layout yet, so nothing is reported.
                if (firstVisible >= 0 && lastVisible >= 0) {
                    val firstVisiblePosition = findVisiblePosition(
                        this@VisibleItemTracker,
                        firstVisible, lastVisible, false);

                    val lastVisiblePosition = findVisiblePosition(
                        this@VisibleItemTracker,
                        firstVisible, lastVisible, true);
                    // Each boundary item is reported once while scrolling toward it. The trackers
                    // still update when scrolling the other way, so scrolling back does not
                    // re-report the same item.
                    if (
                        lastVisiblePosition != null &&
                        lastVisiblePosition != lastLastVisible.element
                    ) {
                        if (dy > 0 || dx > 0)
                            listener(lastVisiblePosition)
                        lastLastVisible.element = lastVisiblePosition
                    }
                    if (firstVisiblePosition != null && firstVisiblePosition != lastFirstVisible.element) {
                        if (dy < 0 || dx < 0)
                            listener(firstVisiblePosition)
                        lastFirstVisible.element = firstVisiblePosition
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(scrollListener)

        // Check for visibility on data changes if requested
        if (trackOnLayout) {
            var adapterObserver: RecyclerView.AdapterDataObserver? = object: RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onChanged() {

                    // Unregister this observer so that it only runs once
                    var adapterObserver = this

                    try {
                        // The observer must not be removed while it is being notified.
                        adapter.unregisterAdapterDataObserver(adapterObserver)
                    } catch (ex: IllegalStateException) {
                        // The observer was not registered
                    }
                    recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The visibility condition can delay the initial report
                            if (!(visibilityCondition?.invoke() ?: true))
                                // Returning true lets drawing continue; the listener stays
                                // registered and retries on the next frame.
                                return true;

                            val firstVisible = layoutManager.findFirstVisibleItemPosition()
                            val lastVisible = layoutManager.findLastVisibleItemPosition()

                            if (firstVisible >= 0 && lastVisible >= 0) {
                                // Removed before reporting, so the initial report runs only once.
                                recyclerView.viewTreeObserver.removeOnPreDrawListener(this)

                                // lastFirstVisible is set to the raw first position, even if that
                                // item is not half visible.
                                lastFirstVisible.element = firstVisible

                                // Report every sufficiently visible item from first to last
                                for (offset in firstVisible..lastVisible) {
                                    if (isItemVisible(offset)) {
                                        if (offset != lastVisible) {
                                            lastLastVisible.element = offset
                                            listener(offset)
                                        } else {
                                            if (isItemVisible(lastVisible)) {
                                                    lastLastVisible.element = offset
                                                    listener(offset)
                                            }
                                        }
                                    }
                                }

                                return true
                            }
                            return true
                        }
                    })
                }
            }

            // If the adapter has zero items, wait for data to be available
            if (adapter.itemCount == 0) {
                // With an empty adapter, the initial report waits for the first change
                // notification.
                adapter.registerAdapterDataObserver(adapterObserver!!)
            }
            else {
                // Adapter already has data
                adapterObserver!!.onChanged();
                adapterObserver = null;
            }

            // The listener is the map key. Registering the same listener twice overwrites the
            // earlier entry, but both scroll listeners stay attached.
            listenerMap[listener] = scrollListener to adapterObserver

        } else {
           listenerMap[listener] = scrollListener to null
        }
    }

    /**
     * Stops reporting to the listener: its scroll listener and a still waiting adapter observer
     * are removed. A listener that was not registered is ignored.
     */
    fun unbind(listener: (Int) -> Unit) {
        val (scrollListener, adapterObserver) = listenerMap.remove(listener) ?: return
        recyclerView.removeOnScrollListener(scrollListener)
        if (adapterObserver != null) {
            try {
                adapter.unregisterAdapterDataObserver(adapterObserver)
            } catch (ex: IllegalStateException) {
                // The observer already unregistered itself
            }
        }
    }
}
