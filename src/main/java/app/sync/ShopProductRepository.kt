package app.sync

import app.dao.ShopDao
import com.garnoro.close.api.facade.ShopProductApiFacade

class ShopProductRepository(
    val shopProductDao: ShopDao,
    val shopProductApiFacade: ShopProductApiFacade,
    @Suppress("UNUSED_PARAMETER") imageService: ImageService) {

    /** Removes the link of a deleted chat message to its shop product. */
    fun deleteChatMessage(chatMessageUuid: String) {
        shopProductDao.findProduct(chatMessageUuid)?.let { shopProductDao.deleteChatMessageShopProduct(it) }
    }

    /** The shop products of these chat messages, followed in the database. */
    fun getShopProducts(chatMessageUuids: List<String>): androidx.lifecycle.LiveData<List<app.model.full.ChatMessageShopProductFull>> =
        shopProductDao.countByIds(chatMessageUuids)
}
