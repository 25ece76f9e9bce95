/*
 * Callback for a failed access-code lookup. It pairs the failure with the code it was for and
 * posts the pair to the view model's accessResult, which works from any thread.
 */
package app.conversations

import app.conversations.HomeSpaceViewModel as ConversationListViewModel
import com.garnoro.close.model.transfer.AccessCodeAndInfo
import com.garnoro.close.model.transfer.AccessInfoFailure
import failure.Failure

class AccessFailureHandler(private val viewModel: ConversationListViewModel, private val accessCode: String): Function1<Failure, Unit> {
  override fun invoke(failure: Failure) {
    viewModel.accessResult.postValue(AccessCodeAndInfo(accessCode, AccessInfoFailure(failure)))
  }
}
