package com.garnoro.close.ui.chat

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.chat.ChatFragment
import base.BaseScreenActivity
import com.garnoro.close.R

/**
 * The chat screen: hosts ChatFragment with the chat the home screen or a notification opens. The
 * home screen names the chat as com.garnoro.close.CHAT_ID, a notification as chat_id.
 */
class ChatActivity : BaseScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        if (savedInstanceState == null) {
            val chatId = if (intent.hasExtra("com.garnoro.close.CHAT_ID"))
                intent.getLongExtra("com.garnoro.close.CHAT_ID", 0L)
            else
                intent.getLongExtra("chat_id", 0L)
            val args = Bundle()
            args.putLong("ARGS_KEY_CHAT_ID", chatId)
            args.putBoolean("ARGS_KEY_IS_NEW_CHAT", intent.getBooleanExtra("com.garnoro.close.IS_NEW_CHAT", false))
            args.putBoolean("ARGS_KEY_SHOULD_SEND_STORAGE_VALUES",
                intent.getBooleanExtra("com.garnoro.close.SHOULD_SEND_STORAGE_VALUES", false))
            if (intent.hasExtra("com.garnoro.close.SHOW_BACKGROUND_COLOR")) {
                args.putInt("ARGS_SHOW_BACKGROUND_COLOR", intent.getIntExtra("com.garnoro.close.SHOW_BACKGROUND_COLOR", 0))
            }
            if (intent.hasExtra("com.garnoro.close.SHOW_FOREGROUND_COLOR")) {
                args.putInt("ARGS_SHOW_FOREGROUND_COLOR", intent.getIntExtra("com.garnoro.close.SHOW_FOREGROUND_COLOR", 0))
            }
            args.putString("ARGS_KEY_NAVIGATION_PATH", intent.getStringExtra("com.garnoro.close.EXTRA_NAVIGATION_PATH"))
            args.putString("ARGS_KEY_PAYMENT_RESULT_CODE", intent.getStringExtra("com.garnoro.close.PAYMENT_RESULT_CODE"))
            val source = intent.getSerializableExtra("com.garnoro.close.REDIRECT_FROM_NOTIFICATION_SOURCE")
                ?: intent.getSerializableExtra("notification_source")
            args.putSerializable("ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE", source)
            val fragment = ChatFragment()
            fragment.arguments = args
            if (canCommitState) {
                supportFragmentManager.commit {
                    replace(R.id.fragment_container, fragment)
                }
            }
        }
    }

    /** The message sheet starts the checkout (request code 11) from this activity: its result goes on to the sheet. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager
            ?.findFragmentByTag("ChatMessageDetailFragment")?.onActivityResult(requestCode, resultCode, data)
    }
}
