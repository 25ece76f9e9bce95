/*
 * Shows a chat's images and queued outgoing photos in a swipeable pager, with a page selector and
 * save and share controls. onViewCreated copies the fragment arguments into ImageViewerViewModel,
 * builds the adapter around the shared messages list and feeds chat and queue LiveData into
 * vm.messageItems. refreshItems rebuilds messages from the view model, notifies the adapter and
 * moves to the requested item. The selected item is tracked as selectedIndex and saved across
 * recreation as a chat message uuid or a queue item id, and each page change updates button
 * visibility and launches a fullscreen-view tracker on a background coroutine.
 */
package imageviewer

import actions.SaveButtonListener
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.triggers.ContentType
import app.ui.PagingSelector
import app.callback.BaseFragment
import app.dao.QueueDao
import kotlinx.coroutines.Dispatchers
import com.garnoro.close.R
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.chat.ui.AppUserContent as QueuedChatMessageContent
import controls.SaveTextListener
import listeners.ViewClickListener
import app.context.ContextProvider as ImageCacheConfig
import imageloading.ImageLoaderHolder
import kotlinx.android.synthetic.main.fragment_image_viewer.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.camera.CameraUtils
import observers.MessageListObserver
import updates.QueueListObserver
import kotlin.collections.getOrNull

class ImageViewerFragment : BaseFragment() {

    /**
     * Created in onViewCreated only when both context and activity exist, and must be set before a
     * page is selected or scrollToSelected runs.
     */
    lateinit var pagingSelector: PagingSelector

    var viewModel: ImageViewerViewModel? = null

    /**
     * Ids of the queued items appended to messages, refilled on each refreshItems call.
     */
    val queueItemIds = ArrayList<Long>()

    /**
     * Index into messages of the page last shown. It stays null until a page is selected or
     * scrollToSelected finds its target.
     */
    var selectedIndex: Int? = null

    /**
     * This is the same list instance the adapter holds, so changes made here reach the adapter
     * once notifyDataSetChanged is called.
     */
    var messages = ArrayList<ChatItem>()

    var adapter: ImagePagerAdapter? = null

    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {

            // Only a move to a different page resets the save controls to the unsaved state;
            // updateSavedState can later mark them saved again.
            if (selectedIndex == null || selectedIndex!! != position) {
                saveButton.setImageResource(R.drawable.icon_download_camera)
                saveText.setText(R.string.save)
            }

            selectedIndex = position
            pagingSelector.setCurrentPage(position)

            val message = messages[position]
            // Save and share are hidden only for chat messages of video type; queued items always
            // count as images.
            when {
                message is ChatMessageContent && message.chatMessage.contentType == ContentType.VIDEO -> {
                    saveButton.visibility = View.GONE
                    saveText.visibility = View.GONE
                    shareButton.visibility = View.GONE
                    shareText.visibility = View.GONE

                }
                else -> {
                    saveButton.visibility = View.VISIBLE
                    saveText.visibility = View.VISIBLE
                    shareButton.visibility = View.VISIBLE
                    shareText.visibility = View.VISIBLE
                }
            }

            val vm = viewModel
            val currentTracker = analytics()
            if (vm != null) {
                val content = messages[position]

                // Tracking runs on the IO dispatcher in GlobalScope, so it is not cancelled when
                // the fragment goes away.
                GlobalScope.launch(Dispatchers.IO) {
                    ImageFullscreenViewTracker(
                            content,
                            vm,
                            currentTracker
                    )
                }
            }
        }
    }

    var pendingUri: Uri? = null

    /**
     * Kept so that onDestroyView can remove exactly the LiveData that onViewCreated added to
     * messageItems.
     */
    private var chatSource: LiveData<*>? = null
    private var queueSource: LiveData<*>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Whatever the result code, the content at the pending URI is deleted and the field is
            // cleared.
            1 -> {
                pendingUri?.let { uri ->
                    context?.contentResolver?.delete(uri, null, null)
                }
                pendingUri = null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each view creation replaces the shared ImageLoaderHolder instance with one built from
        // this fragment's context.
        ImageLoaderHolder.instance = ImageLoaderHolder(
            ImageCacheConfig(context),
            5
        )
        return inflater.inflate(R.layout.fragment_image_viewer, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when no page is selected. A chat message stores its uuid with -1 as
        // the queue id, and a queued item stores a null uuid with its queue id;
        // onViewStateRestored reads this pair back.
        selectedIndex?.let {
            val existing = messages[it]
            if (existing is ChatMessageContent) {
                outState.putString(SELECTED_CHAT_MESSAGE_CONTENT, existing.chatMessage.uuid)
                outState.putLong(SELECTED_QUEUED_CHAT_MESSAGE_CONTENT, -1L)
            } else if (existing is QueuedChatMessageContent) {
                outState.putString(SELECTED_CHAT_MESSAGE_CONTENT, null)
                outState.putLong(SELECTED_QUEUED_CHAT_MESSAGE_CONTENT, existing.queueItem.id)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val vm: ImageViewerViewModel = ViewModelProvider(this).get(ImageViewerViewModel::class.java)
        viewModel = vm

        // With no arguments bundle these stay null. With a bundle that lacks a key, getString
        // gives null, getLong gives 0 and getBoolean gives false.
        vm.keyword = arguments?.getString("ARGS_KEY_CHAT_MESSAGE_UUID")
        vm.messageId = arguments?.getLong("ARGS_KEY_QUEUE_ITEM_ID")

        vm.chatId = arguments?.getLong("ARGS_KEY_CHAT_ID")
        vm.isFullscreen = arguments?.getBoolean("ARGS_KEY_STICKY")

        this.context?.let { c ->
            this.activity?.let { act ->
                pagingSelector = PagingSelector(act, c)
            }
        }

        // Keeps two pages on each side of the current one alive, so up to five pages sit in the
        // adapter's viewCache.
        imagesViewPager.offscreenPageLimit = 2

        context?.let {
            adapter = ImagePagerAdapter(this, messages, it)
            imagesViewPager.adapter = adapter
            imagesViewPager.setOnPageChangeListener(pageChangeListener)
        }

        closeButton.setOnClickListener { this.activity?.onBackPressed() }
        shareButton.setOnClickListener(ViewClickListener(this, 2))
        saveButton.setOnClickListener(SaveButtonListener(this, 2))
        saveText.setOnClickListener(SaveTextListener(this, 2))

        bindViewModel(vm)

        // Both observers use the fragment as their lifecycle owner.
        vm.messageItems.observe(this, MessageListObserver(this, 16))
        vm.queueItems.observe(this, QueueListObserver(this, 14))

        viewModel?.let { vm ->
            val chatId = vm.chatId
            val isFullscreen = vm.isFullscreen

            // Without both a chat id and the flag, no sources are added, and messageItems gets no
            // chat or queue data from here.
            if (chatId != null && isFullscreen != null) {
                val chatLive = vm.chatMessageService.chatMessageDao.messagesByChat(
                        chatId,
                        isFullscreen
                )
                // messageItems merges two sources. Chat messages pass through
                // ChatMessageListObserver and queued messages through MessageIdsChangeObserver,
                // with a new observer built for each emission.
                vm.messageItems.addSource(chatLive) { messages ->
                    ChatMessageListObserver(vm)(messages)
                }
                chatSource = chatLive
                val queueLive = (vm.queueService.queueItemDao as QueueDao).getQueuedMessagesLive(
                        chatId
                )
                vm.messageItems.addSource(queueLive) { queueItems ->
                    MessageIdsChangeObserver(vm)(queueItems)
                }
                queueSource = queueLive
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The -1 written for chat messages maps back to a null messageId, so scrollToSelected then
        // matches by uuid only.
        savedInstanceState?.let {
            viewModel?.keyword = it.getString(SELECTED_CHAT_MESSAGE_CONTENT)
            val mIdLong = it.getLong(SELECTED_QUEUED_CHAT_MESSAGE_CONTENT)
            if (mIdLong != -1L) {
                viewModel?.messageId = it.getLong(SELECTED_QUEUED_CHAT_MESSAGE_CONTENT)
            } else {
                viewModel?.messageId = null
            }
        }
    }

    fun getCurrentImageUrl(): String? {
        // getOrNull returns null for an empty list or for a current item past the end. The result
        // is the local image path, not a URL.
        val imagePath: String? = messages.getOrNull(imagesViewPager.currentItem)?.let {
            when (it) {
                is ChatMessageContent -> {
                    it.imageMeta?.imagePath
                }
                is QueuedChatMessageContent -> {
                    it.imageMeta?.imagePath
                }
                else -> null
            }
        }
        return imagePath
    }

    fun ensureStoragePermission(): Boolean {
        val act = activity
        // Returns true only when the activity exists and already holds the permission. Otherwise,
        // if an activity exists, a request with code 99 is issued and false is returned, since the
        // user's answer arrives later.
        if (act != null && ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        activity?.let {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 99)
        }
        return false
    }

    fun updateSavedState() {
        // Marks the controls as saved only when CameraUtils finds a file for the current image
        // path. It never resets them; onPageSelected does that on a page change.
        getCurrentImageUrl()?.let { imageUrl ->
            context?.let { context ->
                CameraUtils.findImageFile(context, imageUrl)?.let {
                    saveButton.setImageResource(R.drawable.icon_downloaded)
                    saveText.setText(R.string.saved)
                }
            }
        }
    }

    fun scrollToSelected() {

        val viewPager = imagesViewPager
        val pagingSelectorContainer = imagePagingSelectorContainer
        val mItems = messages

        // An empty list returns before the selector is bound, leaving the selection unchanged.
        if (mItems.isEmpty()) {
            return
        }

        // Rebinds the selector to the whole list on every call; tapping entry n moves the pager to
        // page n.
        pagingSelector.bind(pagingSelectorContainer, mItems, { position ->
            viewPager.setCurrentItem(position)
        }, 1)

        // Returns at the first match. A chat item is matched on its uuid whenever keyword is set;
        // a queued item is matched on its id otherwise. Example: keyword abc over [chat x, chat
        // abc, queued 7] selects index 1.
        for (index in mItems.indices) {
            if (viewModel?.keyword != null && mItems[index] is ChatMessageContent) {
                val meta = mItems[index] as ChatMessageContent
                if (meta.chatMessage.uuid == viewModel?.keyword) {

                    // Launches the fullscreen-view tracker here only when nothing was selected
                    // before and the match is the first item, the page the pager starts on.
                    if (selectedIndex == null && index == 0) {
                        val ivf = viewModel
                        val currentTracker = analytics()
                        if (ivf != null) {
                            GlobalScope.launch(Dispatchers.IO) {
                                ImageFullscreenViewTracker(meta, ivf, currentTracker)
                            }
                        }
                    }

                    // selectedIndex and the selector are updated here directly rather than left to
                    // pageChangeListener.
                    viewPager.moveToItem(index, 0, false, false)
                    selectedIndex = index
                    pagingSelector.setCurrentPage(index)

                    return
                }
            } else if (viewModel?.messageId != null && mItems[index] is QueuedChatMessageContent) {
                val meta = mItems[index] as QueuedChatMessageContent
                if (meta.queueItem.id == viewModel?.messageId) {
                    viewPager.moveToItem(index, 0, false, false)
                    selectedIndex = index
                    pagingSelector.setCurrentPage(index)
                    return
                }
            }
        }
    }

    /**
     * Rebuilds the pager's list from the view model: the chat's images, then the photos still in
     * the outgoing queue; then the selection asked for is shown.
     */
    fun refreshItems() {
        val vm = viewModel ?: return
        // Chat items come first and queued items follow. Example: 3 chat items and 2 queued items
        // put the queued ones at indices 3 and 4.
        messages.clear()
        vm.messageItems.value?.let { messages.addAll(it) }
        queueItemIds.clear()
        vm.queueItems.value?.let { queued ->
            messages.addAll(queued)
            queued.forEach { queueItemIds.add(it.queueItem.id) }
        }
        // Must follow the list edits, because the adapter reads this same list and rebinds its
        // cached pages from it.
        adapter?.notifyDataSetChanged()
        scrollToSelected()
    }

    companion object {

        const val INITIAL_PAGE = 0

        /**
         * Bundle keys for the selection written in onSaveInstanceState.
         */
        private const val SELECTED_CHAT_MESSAGE_CONTENT = "SelectedChatMessageContent"
        private const val SELECTED_QUEUED_CHAT_MESSAGE_CONTENT = "SelectedQueuedChatMessageContent"
    }

    override fun onDestroyView() {
        // The view model, and so messageItems, outlives the view. Removing both sources stops
        // messageItems from still pulling from this view's LiveData after the view is recreated.
        viewModel?.messageItems?.let { m ->
            chatSource?.let { m.removeSource(it) }
            queueSource?.let { m.removeSource(it) }
        }
        chatSource = null
        queueSource = null
        super.onDestroyView()
    }
}
