package app.chat.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.chat.ui.ChatMessageContent
import app.dao.AccountDao
import app.model.ChatMessage
import app.sync.ShopProductRepository
import app.sync.SurveyRepository
import app.triggers.ContentType

/**
 * One chat message with what its type shows, followed in the database: a shop product message
 * carries its product (shopProductFull), a survey message its survey (extraData); other messages
 * come as they are. A missing message gives null. The message detail dialog's view model calls it
 * as ChatMessageService.
 */
class ChatContentLoader(
    val chatMessageRepository: AccountDao,
    val shopProductRepository: ShopProductRepository,
    val surveyRepository: SurveyRepository,
) {

    operator fun invoke(chatMessageUuid: String): LiveData<ChatMessageContent> =
        Transformations.switchMap(chatMessageRepository.observeByUuid(chatMessageUuid)) { contentOf(it) }

    fun contentOf(message: ChatMessage?): LiveData<ChatMessageContent> = when (message?.contentType) {
        null -> MutableLiveData(null)
        ContentType.SHOP_PRODUCT ->
            Transformations.map(shopProductRepository.shopProductDao.countByIds(listOf(message.uuid))) { products ->
                ChatMessageContent(message).apply {
                    shopProductFull = products.firstOrNull()?.shopProductFullList?.firstOrNull()
                }
            }
        ContentType.SURVEY ->
            Transformations.map(surveyRepository.surveyDao.observeByIds(listOf(message.uuid))) { surveys ->
                ChatMessageContent(message).apply { extraData = surveys.firstOrNull() }
            }
        else -> MutableLiveData(ChatMessageContent(message))
    }
}
