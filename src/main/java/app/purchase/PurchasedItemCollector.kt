/*
 * Turns one purchased item collection into PurchasedItemContent entries keyed by uuid, requests
 * image metadata for the requested image types, and hands a sorted list to onComplete.
 * addPurchaseFullCollection fills the map, then either publishes at once or starts one refreshAll
 * call. The image callback merges each meta batch into the map and republishes, and the completion
 * callback publishes once more. onComplete must be set before addPurchaseFullCollection, or the
 * lists are dropped.
 */
package app.purchase

import app.chat.ui.PurchasedItemContent
import app.model.ImageMeta
import app.model.full.PurchasedItemCollectionFull
import app.sync.PurchasedItemStore
import app.triggers.ImageKey
import app.triggers.ImageType
import java.util.HashMap
import java.util.TreeMap

class PurchasedItemCollector(
    val purchasedItemCollectionService : PurchasedItemStore,
    val purchasedItemCollectionFull : PurchasedItemCollectionFull,
    val requestImageTypeList : List<ImageType>
) {
    /**
     * Every key already passed to refreshAll; a later addPurchaseFullCollection call skips these
     * instead of fetching them again.
     */
    private val pendingRequests = ArrayList<ImageKey>()
    /**
     * Metas received so far, kept so a repeated add can attach them to newly built entries.
     */
    private val imageMetas = HashMap<ImageKey, ImageMeta>()
    private val purchasedItemFullMap = TreeMap<String, PurchasedItemContent>()
    var onComplete : ((List<PurchasedItemContent>) -> Unit)? = null
    private val imageMetaCallback = ImageMetaCallback()

    fun addPurchaseFullCollection() {
        val imageKeys = ArrayList<ImageKey>()

        purchasedItemCollectionFull.purchasedItems.forEach {
            val purchaseFull = PurchasedItemContent(it)
            val purchase = purchaseFull.purchasedItemFull.purchasedItem

            // Keys already requested reuse any loaded meta; new keys are fetched below
            if (requestImageTypeList.contains(ImageType.PURCHASED_ITEM_PROOF) && purchase.numberOfImages > 0) {
                val proofKey = ImageKey(ImageType.PURCHASED_ITEM_PROOF, purchase.uuid)
                if (pendingRequests.contains(proofKey)) {
                    imageMetas[proofKey]?.let {
                        purchaseFull.imageMetaMap!![ImageType.PURCHASED_ITEM_PROOF] = it
                    }
                } else {
                    imageKeys.add(proofKey)
                }
            }

            if (requestImageTypeList.contains(ImageType.PURCHASED_ITEM_ARTWORK) && purchase.numberOfImages > 1) {
                val proofKey = ImageKey(ImageType.PURCHASED_ITEM_ARTWORK, purchase.uuid)
                if (pendingRequests.contains(proofKey)) {
                    imageMetas[proofKey]?.let {
                        purchaseFull.imageMetaMap!![ImageType.PURCHASED_ITEM_ARTWORK] = it
                    }
                } else {
                    imageKeys.add(proofKey)
                }
            }

            if (requestImageTypeList.contains(ImageType.TICKET_ARTWORK) && purchase.numberOfTicketImages > 0) {
                val ticketKey = ImageKey(ImageType.TICKET_ARTWORK, purchase.uuid)
                if (pendingRequests.contains(ticketKey)) {
                    imageMetas[ticketKey]?.let {
                        purchaseFull.imageMetaMap!![ImageType.TICKET_ARTWORK] = it
                    }
                } else {
                    imageKeys.add(ticketKey)
                }
            }

            // Keyed by uuid, so an item appearing twice keeps only its last entry, and values come
            // out in uuid order before sorting.
            purchasedItemFullMap[purchase.uuid] = purchaseFull
        }

        // With keys to fetch, publishing waits for the callbacks; otherwise the list is published
        // right away, possibly with metas copied from earlier requests.
        if (imageKeys.isNotEmpty()) {
            // Keys are marked pending before the request, so a later call does not request them
            // again.
            pendingRequests.addAll(imageKeys)

            purchasedItemCollectionService
                .imageService
                .refreshAll(
                    imageKeys,
                    null,
                    imageMetaCallback,
                    CollectionSuccessCallback(this)
                )
        } else {
            publish()
        }
    }

    /**
     * Reads the map's current values, so it can run several times with partial image data; each
     * run hands a new sorted list to onComplete.
     */
    fun publish() {
        val purchasedList = purchasedItemFullMap.values
        val sortedPurchases = purchasedList
            .sortedWith(PurchasedItemComparator<PurchasedItemContent>())
            .toList()
        onComplete?.invoke(sortedPurchases)
    }

    private inner class ImageMetaCallback
        : (List<ImageMeta>) -> Unit
    {
        override fun invoke(imageMetaList: List<ImageMeta>) {
            imageMetaList.forEach {
                // Metas whose uuid has no entry in the map are only kept in imageMetas.
                imageMetas[it.imageKey] = it
                val type = it.imageKey.parseType()
                purchasedItemFullMap[it.imageKey.uuid]?.imageMetaMap?.put(type , it)
            }
            // Publishes after every batch, so observers may see the list several times as metas
            // arrive.
            publish()
        }
    }
}
