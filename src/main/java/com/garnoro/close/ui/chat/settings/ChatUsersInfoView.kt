package com.garnoro.close.ui.chat.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.chat.settings.ShareLinkActionsListener
import app.chat.settings.UserDeleteListener
import app.model.Chat
import app.model.Show
import com.garnoro.close.R
import app.analytics.Tracker
import java.util.HashMap

class ChatUsersInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds one view per Long key; a repeated key replaces the earlier view.
     */
    private val avatarViews = HashMap<Long, View>()
    var chat: Chat? = null
    var show: Show? = null

    /**
     * Starts false, so a new view has no pending update.
     */
    private var pendingUpdate: Boolean = false

    var onUserSelectedCallback: UserDeleteListener? = null
    var onShareChatLinkCallback: ShareLinkActionsListener? = null
    var tracker: Tracker? = null

        init {
            val inflater = LayoutInflater.from(context)
            // Inflating into this view attaches the layout's children straight to this
            // RelativeLayout.
            inflater.inflate(R.layout.view_chat_users_info, this)
        }

}
