/*
 * Produces a Drawable for one URL as a Callable task: it first looks the URL up in the cache
 * reached through the owner's outer object, and on a miss fetches the bytes through that object's
 * get call with no headers, decodes them into a Bitmap, wraps it with the system Resources and
 * stores the result back in the cache before returning it.
 */
package app.net;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Loads a drawable for a URL, from the owner's cache or by downloading it.
 *
 */
public final class BitmapLoader implements Callable {
    public final String url;
    public final ImageDownloader.ImageCache owner;

    public BitmapLoader(ImageDownloader.ImageCache owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final Object call() throws Exception {
        Drawable bitmap = owner.outer.cache.get(url);
        if (bitmap == null) {
            byte[] result = owner.outer.get(url, Collections.<String, String> emptyMap());

            final Bitmap bitmapInfo = BitmapFactory.decodeByteArray(result, 0, result.length);
            bitmap = new BitmapDrawable(Resources.getSystem(), bitmapInfo);
            owner.outer.cache.put(url, bitmap);
        }

        return bitmap;
    }
}
