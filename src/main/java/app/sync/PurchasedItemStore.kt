/*
 * Keeps locally stored purchased item collections and their images in step with incoming data. An
 * upsert writes a collection only when it is new or differs from the stored copy. It syncs image
 * metadata first, then writes the row, removes old image data and requests the new images.
 * Deletion by chat message removes one line; once no lines refer to the collection, its images and
 * row are removed too. Image data is keyed by item uuid under three image types, so caching and
 * deleting must use matching keys.
 */
package app.sync

import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade
import app.dao.PurchaseDao
import app.model.full.PurchasedItemCollectionFull
import app.triggers.ImageKey
import app.triggers.ImageType

class PurchasedItemStore(
    val purchasedItemCollectionDao: PurchaseDao,
    val purchasedItemCollectionApiFacade: PurchasedItemCollectionApiFacade,
    val imageService: ImageService
) {
    /**
     * Returns the collection uuid in every case. Example: a stored copy equal to the incoming one
     * causes no write and no image work. A changed copy is synced, its old image data deleted, and
     * its images requested.
     */
    fun upsertPurchasedItemCollection(purchasedItemCollectionFull: PurchasedItemCollectionFull): String {
        val purchasedItemCollectionUuid = purchasedItemCollectionFull.purchasedItemCollection.uuid
        val existingPurchasedItemCollectionFull = purchasedItemCollectionDao.getPurchaseFull(
            purchasedItemCollectionUuid
        )
        if (existingPurchasedItemCollectionFull != null) {
            if (existingPurchasedItemCollectionFull != purchasedItemCollectionFull) {
                releaseImageReferences(purchasedItemCollectionFull)
                purchasedItemCollectionDao.syncPurchaseFull(purchasedItemCollectionFull)
                // Old image data is removed before the new copy's images are requested, so data
                // from the previous version is not kept alongside.
                deleteImages(existingPurchasedItemCollectionFull)
                cacheImages(purchasedItemCollectionFull)
            }
        } else {
            releaseImageReferences(purchasedItemCollectionFull)
            purchasedItemCollectionDao.insertPurchaseFull(purchasedItemCollectionFull)
            cacheImages(purchasedItemCollectionFull)
        }
        return purchasedItemCollectionUuid
    }

    /**
     * Deletes image data under all three image types for every item, whether or not the item ever
     * had such an image.
     */
    fun deleteImages(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        purchasedItemCollectionFull.purchasedItems.forEach {
            imageService.deleteImageData(
                ImageKey(
                    ImageType.PURCHASED_ITEM_PROOF,
                    it.purchasedItem.uuid
                )
            )
            imageService.deleteImageData(
                ImageKey(
                    ImageType.PURCHASED_ITEM_ARTWORK,
                    it.purchasedItem.uuid
                )
            )
            imageService.deleteImageData(
                ImageKey(
                    ImageType.TICKET_ARTWORK,
                    it.purchasedItem.uuid
                )
            )
        }
    }

    /**
     * Removes the public image record for each listed image key, then all image data. Items whose
     * image list is null skip only the record step.
     */
    fun clearCachedImages(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        purchasedItemCollectionFull.purchasedItems.forEach {
            it.purchasedItem.images?.forEach { image ->
                val cachedImage = imageService.publicImageDao.findByKey(
                    image.imageKey
                )
                if (cachedImage != null) {
                    imageService.publicImageDao.delete(cachedImage)
                }
            }
        }
        deleteImages(purchasedItemCollectionFull)
    }

    /**
     * Only the first line found for the chat message is deleted. The same query is then run with
     * the collection uuid, and the collection is removed only when that returns nothing.
     */
    fun deleteByChatMessageUuid(chatMessageUuid: String) {
        purchasedItemCollectionDao.findAllByUser(
            chatMessageUuid
        )?.firstOrNull()?.also { chatMessagePurchasedLineItem ->
            purchasedItemCollectionDao.deleteLine(
                chatMessagePurchasedLineItem
            )
            // A null result and an empty result both count as no remaining lines.
            if (purchasedItemCollectionDao.findAllByUser(
                    chatMessagePurchasedLineItem.purchasedItemCollectionUuid
                ).isNullOrEmpty()
            ) {
                purchasedItemCollectionDao.getPurchaseFull(
                    chatMessagePurchasedLineItem.purchasedItemCollectionUuid
                )?.also { purchasedItemCollectionFull ->
                    clearCachedImages(
                        purchasedItemCollectionFull
                    )
                    purchasedItemCollectionDao.deletePurchase(
                        purchasedItemCollectionFull.purchasedItemCollection
                    )
                }
            }
        }
    }

    /**
     * Example: numberOfImages 1 requests only the proof image, while 2 or more also requests the
     * artwork. Ticket artwork is requested only when numberOfTicketImages is above zero.
     */
    fun cacheImages(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        purchasedItemCollectionFull.purchasedItems.forEach { purchasedItemFull ->
            val purchasedItemUuid = purchasedItemFull.purchasedItem.uuid
            val cachedImages = purchasedItemFull.purchasedItem.images
            if (purchasedItemFull.purchasedItem.numberOfTicketImages > 0) {
                imageService.fetchImageIfNotCached(
                    ImageKey(ImageType.TICKET_ARTWORK, purchasedItemUuid),
                    cachedImages
                )
            }
            if (purchasedItemFull.purchasedItem.numberOfImages > 0) {
                imageService.fetchImageIfNotCached(
                    ImageKey(
                        ImageType.PURCHASED_ITEM_PROOF,
                        purchasedItemUuid
                    ), cachedImages
                )
            }
            if (purchasedItemFull.purchasedItem.numberOfImages > 1) {
                imageService.fetchImageIfNotCached(
                    ImageKey(
                        ImageType.PURCHASED_ITEM_ARTWORK,
                        purchasedItemUuid
                    ), cachedImages
                )
            }
        }
    }

    /**
     * Passes each item's image list to syncImageMetas. Both upsert branches call this before the
     * collection row is written.
     */
    fun releaseImageReferences(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        purchasedItemCollectionFull.purchasedItems.forEach {
            imageService.syncImageMetas(it.purchasedItem.images)
        }
    }

    /** The purchased item collections of these chat messages, followed in the database. */
    fun getPurchasedItemCollections(chatMessageUuids: List<String>): androidx.lifecycle.LiveData<List<app.model.full.ChatMessagePurchasedItemCollectionFull>> =
        purchasedItemCollectionDao.countByIds(ArrayList<String?>(chatMessageUuids))
}
