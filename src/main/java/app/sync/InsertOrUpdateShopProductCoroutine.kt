/*
 * Stores shopProduct and links it to the chat. An existing product with the same uuid is synced
 * only when it differs from the stored copy, and a missing one is inserted.
 */
package app.sync

import app.model.ChatMessageShopProduct
import app.model.full.ShopProductFull

class InsertOrUpdateShopProductCoroutine(
        private val shopProduct: ShopProductFull,
        private val service: ShopProductRepository,
        private val chatId: String
) {
    suspend fun invokeSuspend
            () {
        val uuid = shopProduct.shopProduct.uuid
        val product = service.shopProductDao.getShopProductFull(uuid)
        if (product != null) {
            if (product != shopProduct) {
                service.shopProductDao.syncShopProductFull(shopProduct)
            }
        } else {
            service.shopProductDao.insertShopProductFull(shopProduct)
        }

        // add product reference also to the chat message
        val chatMessageReference = service.shopProductDao.findProductByKeys(chatId, uuid)
        // The chat-message link is inserted only when none exists yet for this chatId and uuid, so
        // repeated runs add no duplicate link.
        if (chatMessageReference == null) {
            service.shopProductDao.insertChatMessageShopProduct(ChatMessageShopProduct(chatId, uuid))
        }
    }
}
