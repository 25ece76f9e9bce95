/*
 * Reloads related users, then sets BackgroundService.startTime to zero.
 */
package app.conversations

import app.conversations.HomeSpaceViewModel as ConversationListViewModel
import com.garnoro.close.application.BackgroundService

class ResetBackgroundTimerAction(private val viewModel: ConversationListViewModel) : Function0<Unit> {
  override fun invoke() {
    viewModel.loadRelatedUsers()
    BackgroundService.startTime = 0
  }
}
