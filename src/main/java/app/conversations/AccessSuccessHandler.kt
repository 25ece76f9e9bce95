/*
 * Callback for a successful access-code lookup. It pairs the returned info with its code and posts
 * the pair to accessResult, so observers know which code it answers.
 */
package app.conversations

import app.conversations.HomeSpaceViewModel as ConversationListViewModel
import com.garnoro.close.model.transfer.AccessCodeAndInfo
import com.garnoro.close.model.transfer.AccessInfo

class AccessSuccessHandler(private val viewModel: ConversationListViewModel, private val accessCode: String): Function1<AccessInfo, Unit> {
  override fun invoke(accessInfo: AccessInfo) {
    viewModel.accessResult.postValue(AccessCodeAndInfo(accessCode, accessInfo))
  }
}
