/*
 * Copies the chat id, message UUID, queue item id and sticky flag from the launching intent into
 * the arguments of a new ImageViewerFragment and puts it in the fragment container. Intent extras
 * use the com.garnoro.close prefix and arguments the ARGS_KEY_ prefix, so both sides must change
 * together. The fragment is built only on a fresh start; on recreation the fragment manager keeps
 * the restored one.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseViewerActivity
import com.garnoro.close.R
import imageviewer.ImageViewerFragment

// Hosts the image viewer fragment for a chat message
class ImageViewerActivity : BaseViewerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        if (savedInstanceState == null) {
            // Missing extras become null for the UUID, 0 for both ids and false for sticky, and
            // the fragment receives these defaults unchanged.
            val chatMessageUuid = intent.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID")
            val queueItemId = intent.getLongExtra("com.garnoro.close.QUEUE_ITEM_ID", 0)
            val chatId = intent.getLongExtra("com.garnoro.close.CHAT_ID", 0)
            val isSticky = intent.getBooleanExtra("com.garnoro.close.CHAT_MESSAGE_STICKY", false)
            val fragment: Fragment = ImageViewerFragment()
            val bundle = Bundle()
            bundle.putLong("ARGS_KEY_CHAT_ID", chatId)
            bundle.putString("ARGS_KEY_CHAT_MESSAGE_UUID", chatMessageUuid)
            bundle.putLong("ARGS_KEY_QUEUE_ITEM_ID", queueItemId)
            bundle.putBoolean("ARGS_KEY_STICKY", isSticky)
            fragment.arguments = bundle
            // When canCommitState is false the commit is skipped and the container stays empty for
            // this launch.
            if (canCommitState) {
                supportFragmentManager.commit {
                    replace(R.id.fragment_container, fragment)
                }
            }
        }
    }

}
