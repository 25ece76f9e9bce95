/*
 * Room access to a purchase tree: a PurchasedItemCollection, its PurchasedItem rows and each
 * item's PurchasedItemProperty rows, plus the ChatMessagePurchasedItemCollection links to chat
 * messages. insertPurchaseFull writes a whole tree from the top down. syncPurchaseFull brings the
 * stored items and properties in line with a given tree by matching uuids. Both run as one
 * transaction, so a failure part-way leaves nothing written. The abstract methods are the
 * single-row reads and writes these two build on.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.ChatMessagePurchasedItemCollection
import app.model.PurchasedItem
import app.model.PurchasedItemCollection
import app.model.PurchasedItemProperty
import app.model.full.ChatMessagePurchasedItemCollectionFull
import app.model.full.PurchasedItemCollectionFull
import app.model.full.PurchasedItemFull
import androidx.lifecycle.LiveData

@Dao
abstract class PurchaseDao {
    @Transaction
    @Query("SELECT * FROM PurchasedItemCollection WHERE uuid = :uuid")
    abstract fun getPurchaseFull(uuid: String?): PurchasedItemCollectionFull?

    @Transaction
    open fun insertPurchaseFull(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        // The collection is written first, then each item with its properties; every insert here
        // uses REPLACE, so rewriting a stored tree overwrites rows instead of failing.
        insertPurchase(purchasedItemCollectionFull.purchasedItemCollection)

        for (purchasedItemFull in purchasedItemCollectionFull.purchasedItems) {
            insertPurchaseItemFull(purchasedItemFull)
        }
    }

    fun insertPurchaseItemFull(purchasedItemFull: PurchasedItemFull) {
        insertItem(purchasedItemFull.purchasedItem)
        for (property in purchasedItemFull.properties) {
            insertLineItem(property)
        }
    }

    // Stored items and their properties are matched by uuid: matches are updated,
    // new ones inserted, the rest deleted.
    @Transaction
    open fun syncPurchaseFull(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        // This is an update, so the collection row must already be stored; Room's update changes
        // nothing when no row has its key.
        updatePurchase(purchasedItemCollectionFull.purchasedItemCollection)

        // Holds the stored items of this collection, keyed by item uuid. Entries are removed as
        // given items match them, so whatever is left at the end was not given.
        val items = findPurchaseItems(purchasedItemCollectionFull.purchasedItemCollection.uuid)
            .associateBy({ it.purchasedItem.uuid }, { it }).toMutableMap()

        for (purchasedItemFull in purchasedItemCollectionFull.purchasedItems) {
            val purchasedItem = purchasedItemFull.purchasedItem
            // Example: stored items {x,y}, given {y,z}: y is updated and its properties are
            // synced, z is fully inserted, x is deleted.
            if (items.containsKey(purchasedItem.uuid)) {
                updateItem(purchasedItem)

                // Holds the item's stored properties keyed by uuid, and they are handled the same
                // way one level down.
                val properties = findLines(purchasedItemFull.purchasedItem.uuid)
                    .associateBy({ it.uuid }, { it }).toMutableMap()

                for (property in purchasedItemFull.properties) {
                    if (properties.containsKey(property.uuid)) {
                        updateLineItem(property)
                        properties.remove(property.uuid)
                    } else {
                        insertLineItem(property)
                    }
                }
                // Properties still in the map were not in the given item, so they are deleted.
                if (properties.isNotEmpty()) {
                    for (property in properties.values) {
                        deleteLineItem(property)
                    }
                }
                items.remove(purchasedItem.uuid)
            } else {
                // An item that is not stored yet is inserted with all its properties through the
                // REPLACE inserts.
                insertPurchaseItemFull(purchasedItemFull)
            }
        }
        // Only the item rows are deleted here; this method does not touch their properties.
        if (items.isNotEmpty()) {
            for (item in items.values) {
                deleteItem(item.purchasedItem)
            }
        }
    }

    @Transaction
    @Query("SELECT * FROM ChatMessagePurchasedItemCollection WHERE chat_message_uuid = :uuid")
    abstract fun findFullPurchase(uuid: String?): ChatMessagePurchasedItemCollectionFull?

    @Query("SELECT * FROM PurchasedItemProperty WHERE purchased_item_id = :purchasedItemId ORDER BY uuid")
    abstract fun findLines(purchasedItemId: String?): ArrayList<PurchasedItemProperty>

    @Delete
    abstract fun deleteLineItem(pr: PurchasedItemProperty?)

    @Delete
    abstract fun deleteItem(it: PurchasedItem?)

    @Query("SELECT * FROM PurchasedItem WHERE purchased_item_collection_id = :purchasedItemCollectionId")
    abstract fun findPurchaseItems(purchasedItemCollectionId: String?): ArrayList<PurchasedItemFull>


    /**
     * Room's updates match rows by their primary key.
     */
    @Update abstract fun updatePurchase(purchasedItemCollection: PurchasedItemCollection?)
    @Update abstract fun updateItem(item: PurchasedItem?)
    @Update abstract fun updateLineItem(property: PurchasedItemProperty?)

    /**
     * REPLACE on a stored key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertPurchase(purchasedItemCollection: PurchasedItemCollection?)
    /**
     * Links a chat message to a collection; REPLACE overwrites a stored link that has the same
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertLine(chatMessagePurchasedItemCollection: ChatMessagePurchasedItemCollection?)
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertItem(item: PurchasedItem?)
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertLineItem(property: PurchasedItemProperty?)

    @Delete abstract fun deletePurchase(purchasedItemCollection: PurchasedItemCollection?)
    @Delete abstract fun deleteLine(chatMessagePurchasedItemCollection: ChatMessagePurchasedItemCollection?)

    @Query("SELECT COUNT(*) FROM ChatMessagePurchasedItemCollection WHERE chat_message_uuid IN (:uuids)")
    abstract fun countByIds(uuids: ArrayList<String?>?): LiveData<List<ChatMessagePurchasedItemCollectionFull>>

    @Query("SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = :chatMessageUuid")
    abstract fun loadPurchasedItems(chatMessageUuid: String): LiveData<ChatMessagePurchasedItemCollectionFull?>

    @Query("SELECT * FROM ChatMessagePurchasedItemCollection WHERE chat_message_uuid IN (:uuids)")
    abstract fun findAllByUser(uuids: String?): ArrayList<ChatMessagePurchasedItemCollection?>?

    @Query("SELECT * FROM ChatMessagePurchasedItemCollection WHERE chat_message_uuid = :uuid AND purchased_item_collection_uuid = :purchasedItemCollectionUuid")
    abstract fun findLineByKeys(uuid: String?, purchasedItemCollectionUuid: String?): ChatMessagePurchasedItemCollection?

    @Query("SELECT * FROM ChatMessagePurchasedItemCollection WHERE uuid = :uuid")
    abstract fun findLine(uuid: String?): ChatMessagePurchasedItemCollection?
}
