/*
 * Configures Glide for the app: default requests prefer RGB_565 when decoding bitmaps and GIFs.
 * ImageKey models are loaded as InputStreams through a model loader factory built on the
 * ImageService taken from the application graph. That service is read when the module is
 * constructed, so CloseApplication.graph must already hold an AppComponentImpl by then.
 */
package com.garnoro.close.ui.library

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.garnoro.close.CloseApplication
import app.di.AppComponentImpl
import app.sync.ImageService
import app.triggers.ImageKey
import app.util.ImageModelLoader as ImageKeyModelLoader
import java.io.InputStream

@GlideModule
class CloserAppGlideModule : AppGlideModule() {

  var imageLoaderFactory: ImageService?

  init {
    // The cast throws if the graph is of any other type.
    imageLoaderFactory = (CloseApplication.graph as AppComponentImpl).imageService()
  }

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    // RGB_565 takes two bytes per pixel instead of four, but it drops alpha and colour depth. It
    // is only a preference, so Glide may still decode to another format when it needs one.
    builder.setDefaultRequestOptions(
      RequestOptions()
        .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
        .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565))
  }

  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    // append places this loader after Glide's built-in ones. The !! throws if imageLoaderFactory
    // has been set to null since construction.
    registry.append(ImageKey::class.java, InputStream::class.java,
      ImageKeyModelLoader.Factory(
        imageLoaderFactory!!
      )
    )
  }

}
