/*
 * Builds a chat-settings panel that lists the chat's members one row each and has a share-link
 * control. setUsers rebuilds everything on each call. It clears the rows and the avatarViews map,
 * then inflates a row per member with the nickname, an avatar decoded from a file and a "more"
 * icon. The icon is shown only when the app user is admin and the row is someone else; tapping it
 * passes that member's user to onUserSelectedCallback. A share-link click goes to a
 * ViewClickListener with code 1.
 */
package com.garnoro.close.ui.chat.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.ui.UserListItem
import app.chat.settings.ShareLinkActionsListener
import app.chat.settings.UserDeleteListener
import app.model.Chat
import app.model.Show
import com.garnoro.close.R
import app.analytics.Tracker
import java.util.HashMap
import listeners.ViewClickListener

class ChatUsersInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Maps a userId to that member's whole row, not just the avatar. A duplicate userId overwrites
     * the map entry, but both rows stay in the list.
     */
    val avatarViews = HashMap<Long, View>()
    var chat: Chat? = null
    var show: Show? = null

    /**
     * Holds whether the app user was admin in the last non-null item. A null item leaves it
     * unchanged.
     */
    var pendingUpdate: Boolean = false

    var onUserSelectedCallback: UserDeleteListener? = null
    @JvmField
    var onShareChatLinkCallback: ShareLinkActionsListener? = null
    var tracker: Tracker? = null

        init {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.view_chat_users_info, this)
            findViewById<View>(R.id.shareLink).setOnClickListener(ViewClickListener(this, 1))
        }

    /** Shows the chat's members: avatar, nickname and, for the admin, a remove button per member. */
    fun setUsers(item: UserListItem?) {
        val list = findViewById<LinearLayout>(R.id.infoUsersList)
        list.removeAllViews()
        avatarViews.clear()
        // With a null item, the list and the map stay empty.
        if (item == null) return
        pendingUpdate = item.appUserIsAdmin
        val inflater = LayoutInflater.from(context)
        for (member in item.members) {
            val row = inflater.inflate(R.layout.item_chat_users_info_user, list, false)
            row.findViewById<TextView>(R.id.infoUserName).text = member.user.nickname
            // BitmapFactory.decodeFile returns null when the file can't be decoded, which clears
            // the image. A member with no image keeps the layout's default.
            member.image?.let { row.findViewById<ImageView>(R.id.infoUserAvatar).setImageBitmap(BitmapFactory.decodeFile(it.imagePath)) }
            val more = row.findViewById<ImageView>(R.id.infoUserMore)
            // INVISIBLE still takes up space, so rows line up whether or not the icon shows.
            more.visibility = if (pendingUpdate && !member.isAppUser) View.VISIBLE else View.INVISIBLE
            // The callback is read at click time, so it can be assigned after setUsers.
            more.setOnClickListener { onUserSelectedCallback?.onUserSelected(member.user) }
            avatarViews[member.user.userId] = row
            list.addView(row)
        }
    }

    /** The view with this id in this view (the name CallbackAdapter's share-link branch calls). */
    fun findCachedView(id: Int): View? = findViewById(id)

}
