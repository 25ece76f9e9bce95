package app.conversations

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication

/** The number of unread chat and info messages over all the user's chats (MainActivity's badge). */
class UnreadCountViewModel(app: Application) : AndroidViewModel(app) {
  val unreadCount: LiveData<Long?> =
    Transformations.map((CloseApplication.graph as AppComponentImpl).chatSyncManager().chatDao.chatsLiveData()) { chats ->
      chats?.sumOf { (it.localChatState?.unreadChatMessages ?: 0L) + (it.localChatState?.unreadInfoMessages ?: 0L) }
    }
}
