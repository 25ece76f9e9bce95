/*
 * Lets Glide load images addressed by an ImageKey. The image service is asked for the latest image
 * metadata, and the path it returns is handed to Glide's own URL or file loader. The factory
 * obtains both delegate loaders from Glide's multi-factory and passes in the image service.
 */
package app.util

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import app.model.ImageMeta
import app.sync.ImageService
import app.triggers.ImageKey
import java.io.File
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class ImageModelLoader constructor(
    private val urlLoader: ModelLoader<GlideUrl, InputStream>,
    private val fileLoader: ModelLoader<File, InputStream>,
    private val imageService: ImageService
) :
    ModelLoader<ImageKey, InputStream> {

    override fun buildLoadData(
        model: ImageKey,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // Mutable holder that the callbacks write into; it stays null when the fetch fails.
        val data = Ref.ObjectRef<ImageMeta>()

        CountDownLatch(1).let { latch ->
            imageService.fetchLatestImage(model, null,
                onSuccess = {
                    data.element = it
                    latch.countDown()
                },
                onFailure = {
                    latch.countDown()
                })

            // Blocks the loading thread until either callback counts down. No timeout is set, so
            // it waits as long as the service takes.
            latch.await(
            )
        }

        // Paths starting with http in any letter case go to the URL loader, and all others are
        // read as local files. A failed fetch returns null.
        return data.element?.let { meta ->
            if (meta.imagePath.startsWith("http", true)) {
                val glideUrl = GlideUrl(meta.imagePath)

                urlLoader.buildLoadData(glideUrl, width, height, options)
            } else {
                fileLoader.buildLoadData(File(meta.imagePath), width, height, options)
            }
        }
    }

    override fun handles(model: ImageKey): Boolean {
        return true
    }

    class Factory(val imageService: ImageService) : ModelLoaderFactory<ImageKey, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageKey, InputStream> {
            return ImageModelLoader(
                multiFactory.build(GlideUrl::class.java, InputStream::class.java),
                multiFactory.build(File::class.java, InputStream::class.java),
                imageService
            )
        }

        override fun teardown() {
        }
    }
}
