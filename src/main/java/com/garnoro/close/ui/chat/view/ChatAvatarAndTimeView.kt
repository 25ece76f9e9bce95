/*
 * Inflates the avatar-and-time layout for a chat message and lets callers shift the timestamp
 * horizontally.
 */
package com.garnoro.close.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.garnoro.close.R

class ChatAvatarAndTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.view_chat_avatar_and_time, this)
    }

    fun setTimestampLeftMargin(leftMargin: Int) {
        // The cast requires the time view's parent to be a RelativeLayout. Reassigning the params
        // below makes the view lay out again with the new left margin, which is in pixels.
        val layoutParams: RelativeLayout.LayoutParams = findViewById<TextView>(R.id.chatMessageTime).layoutParams as LayoutParams
        layoutParams.leftMargin = leftMargin
        findViewById<TextView>(R.id.chatMessageTime).layoutParams = layoutParams
    }
}
