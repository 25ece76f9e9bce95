/*
 * Keeps downloaded images on disk, with a metadata row per key, and fetches them when missing.
 * Reads trust a row only while its file exists and is readable. Otherwise fetchLatestImage chooses
 * a source: public keys use a matching non-empty public URL or a REST lookup, and auth-required
 * keys use imageApiFacade. Non-null bytes are passed to SaveImageDataContinuation on the IO
 * dispatcher. Changed or removed public image records drop the cached file and metadata, so they
 * are fetched again.
 */
package app.sync

import android.app.Application
import androidx.activity.h_2
import app.util.AppLog
import app.dao.NoteDao
import app.dao.QuestionDao
import app.model.ImageMeta
import app.model.PublicImage
import app.triggers.ImageKey
import com.garnoro.close.api.facade.ImageApiFacade
import com.garnoro.close.model.transfer.ImageData
import failure.Failure
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageService
    (
    val application: Application,
    val imageMetaDao: QuestionDao,
    val publicImageDao: NoteDao,
    val imageApiFacade: ImageApiFacade
){
    // Runs deleteImageData on the IO dispatcher without waiting, so the caller returns before the
    // file and row are gone.
    fun deleteImageDataIfExists(imageKey: ImageKey) {
        GlobalScope.launch(Dispatchers.IO) {
            deleteImageData(imageKey)
        }
    }

    // Blocking removal that deletes the file if present, then the metadata row; a key with no row
    // is a no-op.
    fun deleteImageData(imageKey: ImageKey){
        val imageMeta = imageMetaDao.findByKey(imageKey)
        if (imageMeta != null) {
            val imageFile = File(imageMeta.imagePath)
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageMetaDao.delete(imageMeta)
        }
    }
    // region Local Files


    fun getCachedOrLatestImage(imageKey: ImageKey, publicImages: List<PublicImage>?, successCallBack: (ImageMeta?) -> Unit, failureCallback: (Failure) -> Unit){
        // The cache check runs on IO, and the success callback is invoked on the Main dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            val cachedItem = imageMetaDao.findByKey(imageKey)
            if(cachedItem != null) {
                val imageFile = File(cachedItem.imagePath)
                if (imageFile.exists() && imageFile.canRead()) {
                    withContext(Dispatchers.Main) {
                        successCallBack(cachedItem)
                    }
                    return@launch
                }
                // A row whose file is missing or unreadable is stale, so it is removed before
                // refetching.
                h_2.w("File has meta data, but can not be found on disk", null)
                imageMetaDao.delete(cachedItem)
            }
            // Falls through to a fresh fetch when no usable cached copy exists; the fetch is
            // started from the Main dispatcher.
            withContext(Dispatchers.Main) {
                fetchLatestImage(imageKey, publicImages, successCallBack, failureCallback)
            }
        }
    }

    fun refreshAll(imageKeys: ArrayList<ImageKey>, publicImages: List<PublicImage>?, successCallBack: (List<ImageMeta>) -> Unit, failureCallback: (Failure) -> Unit) {
        // An empty key list returns at once, so neither callback runs.
        if(imageKeys.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            CachedImageListLoader(imageKeys, this@ImageService, successCallBack, publicImages, failureCallback).load()
        }
    }

    fun fetchLatestImage(imageKey: ImageKey, publicImages: List<PublicImage>?, onSuccess: (ImageMeta?) -> Unit, onFailure: (Failure) -> Unit){
        // Shared continuation for every source: bytes are saved on IO and passed on, while a null
        // result or null bytes report success with null rather than failure.
        val thenSaveAndPassAlong : (ImageData?) -> Unit = { it: ImageData? ->
            if(it?.imageData != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    SaveImageDataContinuation(this@ImageService, imageKey, it, onSuccess)()
                }
            } else {
                onSuccess(null)
            }
        }
        // Keys whose parsed type needs no auth try the public route first: a matching PublicImage
        // with a non-empty url downloads from that url, otherwise the key is looked up over REST.
        if (!imageKey.parseType().requiresAuth) {
            val publicImage = publicImages?.firstOrNull { it.imageKey == imageKey }
            if(publicImage != null && publicImage.url.isNotEmpty()) {
                getImageDataFromPublicImageUrl(publicImage, thenSaveAndPassAlong, onFailure)
            } else {
                val getImageViaRestApi = ImageFetchAction(imageKey, this, thenSaveAndPassAlong, onFailure)
                GlobalScope.launch(Dispatchers.IO) {
                    GetPublicImageByIdContinuation(this@ImageService, imageKey, getImageViaRestApi)()
                }
            }
        } else {
            // Auth-required keys go through the API facade, whose data is forwarded to the same
            // continuation.
            imageApiFacade.getImageData(imageKey, ImageDataForwarder(thenSaveAndPassAlong), onFailure)
        }
    }

    // Fetches the image with ignored results unless a readable cached copy is already on disk.
    fun fetchImageIfNotCached(imageKey: ImageKey, publicImages: List<PublicImage>?) {
        // Blocking DAO read, so this runs on the caller's thread, unlike getCachedOrLatestImage.
        val imageMeta = imageMetaDao.findByKey(imageKey)
        var isCached = false
        if (imageMeta != null) {
            val imageFile = File(imageMeta.imagePath)
            isCached = imageFile.exists() && imageFile.canRead()
        }
        if (!isCached) {
            fetchLatestImage(imageKey, publicImages, IgnoreMetaCallback, IgnoreErrorCallback)
        }
    }

    // endregion

    // region Public Image

    fun syncImageMetas(images: List<PublicImage>?) {
        images ?: return
        for (image in images) {
            val metaFromDb = publicImageDao.findByKey(image.imageKey)
            if (metaFromDb != null) {
                // A stored record that differs from the incoming one invalidates the cached file
                // and metadata before the update, so the next read refetches; equal records are
                // left alone and unknown ones are upserted.
                if (metaFromDb != image) {
                    deleteImageData(image.imageKey)
                    publicImageDao.update(image)
                }
            } else {
                publicImageDao.upsert(image)
            }
        }
    }

    // Writes the bytes and records metadata stamped with the current time, returning null when the
    // directory cannot be created or writing fails.
    internal fun saveImageToDisk(imageKey: ImageKey, imageData: ImageData): ImageMeta? {
        // Files are grouped in a folder per parsed key type path and named by the numeric id, or by
        // the key's uuid when the id is null.
        val dir = File(application.filesDir, "images/" + imageKey.parseType().path)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Rechecked because mkdirs may not have created the directory.
        if (dir.exists()) {
            val file = File(dir, imageKey.id?.toString() ?: imageKey.uuid)
            file.exists()
            try {
                FileOutputStream(file).use { fos -> fos.write(imageData.imageData) }
                val imageMeta = ImageMeta(imageKey, imageData.width, imageData.height, imageData.format, file.path, Date())
                // A missing row is upserted, and an existing row is updated only when it differs.
                val existing = imageMetaDao.findByKey(imageMeta.imageKey)
                if (existing != null) {
                    if (existing != imageMeta) {
                        imageMetaDao.update(imageMeta)
                    }
                } else {
                    imageMetaDao.upsert(imageMeta)
                }
                return imageMeta
            } catch(t: Throwable) {
                // Any write or DAO error is logged and turns into a null result instead of
                // propagating.
                AppLog.logError("Could not write data", t)
            }
        } else {
            h_2.w("Could not create file dir", null)
        }
        return null
    }

    // Deletes each public record and then its cached file and metadata; a null list does nothing.
    fun deleteImageMetas(images: List<PublicImage>?) {
        images?.forEach {
            publicImageDao.delete(it)
            deleteImageData(it.imageKey)
        }
    }
}
