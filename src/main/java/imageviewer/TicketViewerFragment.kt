/*
 * Shows the ticket images of one chat message in a ViewPager. onCreate reads the message UUID and
 * chat id from the arguments and stores them in a TicketViewerViewModel that outlives
 * configuration changes. Only the first time, it builds messagesLiveData from purchase images of
 * three image types, merged through mergeDoubleMap with a LiveData switched off the chat row. The
 * fragment then observes that LiveData for its own lifecycle. onViewCreated sets the pager margin
 * and the two button listeners, and onDestroyView drops every pending message on the shared
 * handler.
 */
package imageviewer

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider as s0_2
import androidx.viewpager.widget.ViewPager

import listener.CloseClickListener
import listener.CloseClickListener as FragmentClickListener
import app.callback.BaseFragment
import app.events.ActionRouter
import app.triggers.ImageType
import app.util.mergeDoubleMap
import app.wiring.CallbackAdapter
import app.wiring.SupplierAdapter
import com.garnoro.close.R

class TicketViewerFragment : BaseFragment() {

    companion object {
        private const val DEFAULT_ID = 0
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; onDestroyView removes all
     * its pending callbacks and messages.
     */
    @JvmField
    val handler = Handler()
    /**
     * Assigned in onCreate; reading it earlier, for example from
     * TicketPageChangeListener.onPageSelected, throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TicketViewerViewModel
    @JvmField
    var pageChangeListener: TicketPageChangeListener? = null

    /** The view with [id] in this fragment's view; null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment object across configuration changes instead of recreating it.
        retainInstance = true
        // ViewModelProvider returns the same view model instance for this fragment's store across
        // recreation, so the check on messagesLiveData below sees earlier state.
        viewModel = s0_2(this).get(TicketViewerViewModel::class.java)
        // With no arguments nothing is bound or observed, and messagesLiveData stays null.
        arguments?.let { b ->
            val chatMessageUuid = b.getString("ARGS_CHAT_MESSAGE_UUID", "")
            val chatId = b.getLong("ARGS_CHAT_ID", DEFAULT_ID.toLong())
            bindViewModel(viewModel)
            val youString = getString(R.string.you)
            viewModel.apply {
                // Builds the chain once per view model; a later onCreate reuses the existing
                // LiveData and leaves chatId and chatMessageUuid as first set.
                if (messagesLiveData == null) {
                    this.chatId = chatId
                    this.chatMessageUuid = chatMessageUuid
                    // map applies ActionRouter.apply to every merged value, and switchMap swaps to
                    // a new source each time the chat row emits.
                    messagesLiveData = Transformations.map(
                        getPurchasedItemsUseCase.loadPurchases(
                            chatMessageUuid,
                            listOf(
                                ImageType.TICKET_ARTWORK,
                                ImageType.PURCHASED_ITEM_PROOF,
                                ImageType.PURCHASED_ITEM_ARTWORK
                            )
                        ).mergeDoubleMap(
                            Transformations.switchMap(
                                getUsersInChatUseCase.chatRepository.chatDao.getChat(chatId),
                                SupplierAdapter(
                                    getUsersInChatUseCase,
                                    16
                                )
                            )
                        ),
                        ActionRouter(
                            youString,
                            17
                        )::apply
                    )
                }
                // Non-null here because the branch above assigns it whenever it was null; the
                // observer is removed when this fragment's lifecycle is destroyed.
                messagesLiveData!!.observe(this@TicketViewerFragment, CallbackAdapter(this@TicketViewerFragment, 18)::onChanged)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ticket_viewer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every callback and message queued on the handler, so none run after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager =
            view.findViewById<ViewPager>(R.id.ticketViewerViewPager)
        // Converts the dimension to whole pixels for the gap between adjacent pages.
        viewPager.pageMargin = resources.getDimensionPixelOffset(R.dimen.fullscreen_ticket_pager_margin)

        // Both buttons use the same listener class, differing only in the integer passed.
        view.findViewById<ImageButton>(R.id.closeButton).setOnClickListener(FragmentClickListener(this, 3))
        view.findViewById<ImageButton>(R.id.infoButton)
            .setOnClickListener(CloseClickListener(this, 4))
    }

}
