/*
 * Shows a message's purchased items in a swipeable pager. onViewCreated copies the arguments into
 * the view model, sets up the pager, adapter and page listener, observes items and users, and then
 * adds the loaders as MediatorLiveData sources whose handlers post the results. Each item list
 * replaces the adapter's items, rebinds the pages and applies the start position once. Selecting a
 * page updates the page indicator and tracks the opened purchase.
 */
package imageviewer

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import app.callback.BaseFragment
import app.chat.ui.PurchasedItemContent
import app.triggers.ImageType
import app.ui.PagingSelector

import com.garnoro.close.R

import listener.CloseClickListener

class PurchasesViewerFragment : BaseFragment() {
    /**
     * Its pending callbacks are dropped in onDestroyView.
     */
    private val handler = Handler()
    var viewModel: PurchasesViewModel? = null

    var adapter: PurchasedItemsAdapter? = null
    var purchasedItems = ArrayList<PurchasedItemContent>()

    /**
     * Stays null until the first item list arrives; after that it follows the selected page.
     */
    var currentPage: Int? = null
    /**
     * Applied on the first item list and then cleared. Bundle.getInt yields 0 when the key is
     * missing, so this is null only when there are no arguments.
     */
    var startPosition: Int? = null
    /**
     * Assigned only when both context and activity exist; the page listener and the item observer
     * both use it.
     */
    lateinit var pagingSelector: PagingSelector

    /**
     * position indexes purchasedItems, which has to hold that page's item.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            pagingSelector.setCurrentPage(position)

            viewModel?.trackPurchase(purchasedItems[position].purchasedItemFull.purchasedItem)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchases_viewer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(PurchasesViewModel::class.java).apply {
            messageUuid = arguments?.getString("ARGS_KEY_MESSAGE_UUID")
            // getLong yields 0 for a missing key, so chatId is null only when there are no
            // arguments.
            chatId = arguments?.getLong("ARGS_KEY_CHAT_ID")
        }

        startPosition = arguments?.getInt("ARGS_KEY_START_POSITION")

        context?.let { ctx ->
            activity?.let {
                pagingSelector = PagingSelector(it, ctx)
            }
        }

        // Keeps two pages alive on each side of the current one, so up to five page views exist
        // and are cached by the adapter.
        requireView().findViewById<ViewPager>(R.id.purchasesViewPager).offscreenPageLimit = 2
        context?.let {
            adapter = PurchasedItemsAdapter(this, it)
            requireView().findViewById<ViewPager>(R.id.purchasesViewPager).adapter = adapter
            requireView().findViewById<ViewPager>(R.id.purchasesViewPager).addOnPageChangeListener(pageChangeListener)
        }

        requireView().findViewById<ImageView>(R.id.purchasesCloseButton).setOnClickListener(CloseClickListener(this))

        viewModel?.let{
            bindViewModel(it)

            it.purchasedItemsLiveData.observe(viewLifecycleOwner, Observer { items ->
                if (items != null) {
                    // A copy is taken, so the adapter and the listener share this list rather than
                    // the LiveData's value.
                    purchasedItems = ArrayList(items)
                    adapter?.items = purchasedItems
                    // The pager is told of the new items before any page is set (it checks the count).
                    adapter?.notifyDataSetChanged()

                    requireView().findViewById<ViewPager>(R.id.purchasesViewPager)?.let { viewPager ->
                        if (viewPager.currentItem == NO_POSITION) {
                            viewPager.currentItem = NO_POSITION
                        }


                        // ViewPager does not call onPageSelected for the page it starts on, so
                        // page 0 is selected by hand; this sets currentPage and tracks that item
                        // on every emission while the pager sits on page 0.
                        if (viewPager.currentItem == 0) {
                            pageChangeListener.onPageSelected(0)
                        }

                        // Setting a different index fires onPageSelected. Clearing startPosition
                        // keeps later emissions from jumping back.
                        startPosition?.let { it -> viewPager.currentItem = it }
                        startPosition = null
                    }

                    // When the manual selection above has run, currentPage is already set and this
                    // block is skipped. It runs only when the pager was not on page 0, and then
                    // draws the indicator at page 0 and tracks the first item.
                    if (currentPage == null) {
                        currentPage = NO_POSITION

                        if(items.isNotEmpty()) {
                            currentPage?.let {
                                pagingSelector.drawPages(items.size, it)
                            }
                            viewModel?.trackPurchase(items[currentPage ?: NO_POSITION].purchasedItemFull.purchasedItem)
                        }
                    }
                }
            })

            // The users are handed to the adapter as they are.
            it.usersLiveData.observe(viewLifecycleOwner, Observer { users ->
                adapter?.users = users
            })

            // Items load only when a message uuid was given. The proof and artwork images
            // requested here are the two image types that bindItemDetails shows.
            it.messageUuid?.let { messageUuid ->
                it.purchasedItemsLiveData.addSource(it.getPurchasedItemUseCase.loadPurchases(messageUuid, listOf(ImageType.PURCHASED_ITEM_PROOF, ImageType.PURCHASED_ITEM_ARTWORK)), ItemsLoadedHandler(it))
            }

            it.usersLiveData.addSource(it.userService.userDao.usersLiveData(), UsersLoadedHandler(it))
        }
    }

    companion object {
        /**
         * Used as the index of the first page.
         */
        const val NO_POSITION = 0
    }
}
