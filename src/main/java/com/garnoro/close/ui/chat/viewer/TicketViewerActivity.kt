/*
 * Shows the tickets of one chat message full screen, at full brightness, starting at a selected
 * ticket. Callers build the launch intent with newInstance, whose extra keys are the same strings
 * onCreate reads back and copies into the TicketViewerFragment arguments. Unlike the other
 * viewers, the fragment transaction is committed without checking canCommitState. The status bar
 * is hidden again each time the window regains focus.
 */
package com.garnoro.close.ui.chat.viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseTicketActivity
import com.garnoro.close.R
import imageviewer.TicketViewerFragment

// Full-screen ticket viewer
class TicketViewerActivity : BaseTicketActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_viewer)
        window.attributes.screenBrightness = 1f
        if (savedInstanceState == null) {
            // A missing UUID becomes an empty string so the argument is never null; a missing chat
            // id becomes 0 and a missing position INITIAL_POSITION.
            val chatMessageUuid = intent.getStringExtra("ARGS_CHAT_MESSAGE_UUID") ?: ""
            val chatId = intent.getLongExtra("ARGS_CHAT_ID", 0)
            val selectedPosition = intent.getIntExtra("ARGS_SELECTED_ITEM", INITIAL_POSITION)
            val fragment: Fragment = TicketViewerFragment()
            val bundle = Bundle()
            bundle.putString("ARGS_CHAT_MESSAGE_UUID", chatMessageUuid)
            bundle.putLong("ARGS_CHAT_ID", chatId)
            bundle.putInt("ARGS_SELECTED_ITEM", selectedPosition)
            fragment.arguments = bundle
            supportFragmentManager.commit {
                replace(R.id.fragment_container, fragment)
            }
        }
    }

    override fun onWindowFocusChanged(focus: Boolean) {
        super.onWindowFocusChanged(focus)
        if (focus) { // hide the status bar again when the window regains focus
            // Assigning only the fullscreen flag also clears any other system UI visibility flags
            // that were set.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    companion object {
        /**
         * Ticket index used when the intent carries no selected item, the first ticket.
         */
        const val INITIAL_POSITION = 0

        /** The intent that opens the tickets of the chat message at the selected ticket. */
        @JvmStatic
        fun newInstance(context: Context, chatMessageUuid: String, chatId: Long, selectedItem: Int): Intent =
            Intent(context, TicketViewerActivity::class.java)
                .putExtra("ARGS_CHAT_MESSAGE_UUID", chatMessageUuid)
                .putExtra("ARGS_CHAT_ID", chatId)
                .putExtra("ARGS_SELECTED_ITEM", selectedItem)
    }
}
