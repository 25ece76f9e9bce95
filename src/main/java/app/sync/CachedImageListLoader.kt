package app.sync

import androidx.activity.h_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ImageMeta
import app.model.PublicImage
import failure.Failure
import app.triggers.ImageKey

/**
 * Loads images in chunks of 100 from disk when they are present, otherwise fetches the latest ones
 * through [ImageService].
 */
internal class CachedImageListLoader(
    private val imageKeys: List<ImageKey>,
    private val imageService: ImageService,
    private val onSuccess: (List<ImageMeta>) -> Unit,
    private val collections: List<PublicImage>?,
    private val onError: (Failure) -> Unit
) {

    suspend fun load() {

        // With 250 keys the lists are 100, 100 and 50; each chunk makes one dao lookup.
        imageKeys.chunked(100).forEach { keys ->

            val success = mutableListOf<ImageMeta>()
            val needsFetch = mutableListOf<ImageKey>()

            val cachedMeta = imageService.imageMetaDao.findByImageKeys(keys)
            // If several rows share a key, only the last one is kept.
            val cachedByKey = cachedMeta.associateBy { it.imageKey }

            for (imageKey in keys) {
                val meta = cachedByKey[imageKey]
                if (meta != null) {
                    val imageFile = File(meta.imagePath)
                    // Metadata whose file is missing or unreadable is deleted and the image is
                    // fetched again instead of being returned.
                    if (imageFile.exists() && imageFile.canRead()) {
                        success += meta
                    } else {
                        h_2.w("File has meta data, but can not be found on disk", null)
                        imageService.imageMetaDao.delete(meta)
                        needsFetch += imageKey
                    }
                } else {
                    needsFetch += imageKey
                }
            }

            // Cached hits of a chunk are delivered in one call on the main thread, before that
            // chunk's fetches start.
            if (success.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    onSuccess(success)
                }
            }

            needsFetch.forEach { imageKey ->
                imageService.fetchLatestImage(
                    imageKey = imageKey,
                    publicImages = collections,
                    onSuccess = {
                        if (it != null) {
                            // Fetch results arrive one image per call, and an empty list when
                            // nothing was found, so onSuccess can run many times.
                            onSuccess(listOf(it))
                        } else {
                            onSuccess(emptyList())
                        }
                    },
                    onFailure = onError
                )
            }
        }
    }
}
