/*
 * Room access to a ShopProduct with its ShopProductProperty rows, and to the
 * ChatMessageShopProduct links between chat messages and products. insertShopProductFull writes a
 * product and its properties in one transaction. syncShopProductFull updates the product and
 * reconciles its stored properties with the given ones by uuid. The other methods are the
 * single-row reads and writes these use, plus a list of products observed by chat message.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.ChatMessageShopProduct
import app.model.ShopProduct
import app.model.ShopProductProperty
import app.model.full.ShopProductFull
import app.model.full.ChatMessageShopProductFull
import androidx.lifecycle.LiveData

@Dao
abstract class ShopDao {
    @Transaction
    @Query("SELECT * FROM ShopProduct WHERE uuid = :uuid")
    abstract fun getShopProductFull(uuid: String?): ShopProductFull?

    @Transaction
    open fun insertShopProductFull(shopProductFull: ShopProductFull) {
        // The product is inserted, a stored one replaced, then its properties.
        insertShop(shopProductFull.shopProduct)
        // Each property is a plain insert, so a property uuid that is already stored makes the
        // call throw and the whole transaction roll back.
        for (property in shopProductFull.properties) {
            insertProductItem(property)
        }
    }

    // Stored properties matching the given ones are updated, new ones inserted, the rest deleted.
    @Transaction
    open fun syncShopProductFull(shopProductFull: ShopProductFull) {
        // The stored product row is updated.
        updateShop(shopProductFull.shopProduct)
        // Holds the stored properties of this product keyed by uuid. Each matched entry is
        // removed, so only properties missing from the given list remain.
        val existing = findProducts(shopProductFull.shopProduct.uuid)
            .associateBy({ it.uuid }, { it }).toMutableMap()

        for (property in shopProductFull.properties) {
            if (existing.containsKey(property.uuid)) {
                updateProductItem(property)
                existing.remove(property.uuid)
            } else {
                insertProductItem(property)
            }
        }
        // The leftover properties were not given, so they are deleted; an empty given list
        // therefore removes every stored property.
        if (existing.isNotEmpty()) {
            for (item in existing.values) {
                deleteProductItem(item)
            }
        }
    }

    @Query("SELECT * FROM ShopProductProperty WHERE shop_product_id = :uuid")
    abstract fun findProducts(uuid: String?): ArrayList<ShopProductProperty>

    @Query("SELECT * FROM ShopProduct WHERE uuid = :uuid")
    abstract fun findShop(uuid: String?): ShopProduct?
    @Update
    abstract fun updateShop(shopProduct: ShopProduct?)

    /**
     * No conflict strategy is set, so Room's default abort applies: inserting a product uuid that
     * is already stored throws.
     */
    @Insert
    abstract fun insertShop(shopProduct: ShopProduct?)

    @Delete
    abstract fun deleteShop(shopProduct: ShopProduct?)

    @Update
    abstract fun updateProductItem(property: ShopProductProperty?)

    @Insert
    abstract fun insertProductItem(property: ShopProductProperty?)

    @Delete
    abstract fun deleteProductItem(property: ShopProductProperty?)

    @Query("SELECT * FROM ShopProductProperty WHERE shop_product_id = :uuid")
    abstract fun findItems(uuid: String?): ArrayList<ChatMessageShopProduct?>?

    @Query("SELECT * FROM ShopProductProperty WHERE chat_message_uuid = :chatMessageUuid AND shop_product_uuid = :shopProductUuid")
    abstract fun findProductByKeys(chatMessageUuid: String?, shopProductUuid: String?): ChatMessageShopProduct?

    @Query("SELECT * FROM ShopProductProperty WHERE uuid = :uuid")
    abstract fun findProduct(uuid: String?): ChatMessageShopProduct?
    @Insert
    abstract fun insertProduct(chatMessageShopProduct: ChatMessageShopProduct?)

    /**
     * Room matches the update by primary key, so a link that is not stored yet is not written.
     */
    @Update
    abstract fun updateProduct(chatMessageShopProduct: ChatMessageShopProduct?)

    /**
     * The shop products linked to these chat messages, emitted again on any change to them.
     */
    @Query("SELECT * FROM  chat_message_x_shop_product  WHERE chatMessageUuid in (:ids)")
    abstract fun countByIds(ids: List<String?>?): LiveData<List<ChatMessageShopProductFull>>

    /** Stores the link between a chat message and its shop product. */
    @Insert
    abstract fun insertChatMessageShopProduct(chatMessageShopProduct: ChatMessageShopProduct?)

    /** Removes the link between a chat message and its shop product. */
    @Delete
    abstract fun deleteChatMessageShopProduct(chatMessageShopProduct: ChatMessageShopProduct?)
}
