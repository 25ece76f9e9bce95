package app.onboarding

import app.model.ImageMeta
import app.model.PurchasedItem
import app.sync.PurchasedItemStore
import app.triggers.ImageKey
import app.triggers.ImageType
import failure.Failure

/**
 * The purchased item's ticket artwork, from the image cache where it is on disk, else fetched
 * (ImageService.refreshAll); [successCallback] gets the image metas.
 */
fun PurchasedItem.getImagesWithCache(
    purchasedItemStore: PurchasedItemStore,
    successCallback: (List<ImageMeta>) -> Unit,
    failureCallback: (Failure) -> Unit
) {
    purchasedItemStore.imageService.refreshAll(
        arrayListOf(ImageKey(ImageType.TICKET_ARTWORK, uuid)),
        images,
        successCallback,
        failureCallback
    )
}
