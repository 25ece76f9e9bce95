/*
 * Opens the purchases of one chat message, passing the chat id, message UUID and start position
 * from the intent to a PurchasesViewerFragment in the fragment container. The window is set to
 * full brightness, and leaving with back uses a slide-down exit animation. As in the other
 * viewers, the fragment is created only on a fresh start and only committed when canCommitState is
 * true.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseActivity
import com.garnoro.close.R
import imageviewer.PurchasesViewerFragment

// Hosts the purchases viewer fragment for a chat message
class PurchasesViewerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchases_viewer)
        // 1f is the top of the 0 to 1 brightness range, so the window shows at full brightness.
        window.attributes.screenBrightness = 1f
        if (savedInstanceState == null) {
            val chatMessageUuid = intent.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID")
            val chatId = intent.getLongExtra("com.garnoro.close.CHAT_ID", 0)
            // A missing position becomes 0, the first item.
            val startPosition = intent.getIntExtra("com.garnoro.close.PURCHASED_ITEM_TICKET_POSITION", 0)
            val fragment: Fragment = PurchasesViewerFragment()
            val bundle = Bundle()
            bundle.putLong("ARGS_KEY_CHAT_ID", chatId)
            // The UUID is stored under ARGS_KEY_MESSAGE_UUID, not the ARGS_KEY_CHAT_MESSAGE_UUID
            // key the image viewer uses.
            bundle.putString("ARGS_KEY_MESSAGE_UUID", chatMessageUuid)
            bundle.putInt("ARGS_KEY_START_POSITION", startPosition)
            fragment.arguments = bundle
            if (canCommitState) {
                supportFragmentManager.commit {
                    replace(R.id.fragment_container, fragment)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The screen below stays still (no_change) while this one slides down.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down)
        super.onBackPressed()
    }
    
}
