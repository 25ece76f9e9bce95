package app.chat.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.chat.ui.ChatMessageContent
import app.dao.AccountDao
import app.events.ActionRouter
import app.sync.ShopProductRepository
import app.sync.SurveyRepository

/**
 * One chat message with what its type shows, followed in the database (ActionRouter kind 19): a
 * shop product message carries its product (shopProductFull), a survey message its survey
 * (extraData); other messages come as they are. A missing message gives null. The message detail
 * dialog's view model calls it as ChatMessageService.
 */
class ChatContentLoader(
    val chatMessageRepository: AccountDao,
    @JvmField val shopProductRepository: ShopProductRepository,
    @JvmField val surveyRepository: SurveyRepository,
) {

    operator fun invoke(chatMessageUuid: String): LiveData<ChatMessageContent> =
        Transformations.switchMap(chatMessageRepository.observeByUuid(chatMessageUuid), ActionRouter(this, 19)::apply)
}
