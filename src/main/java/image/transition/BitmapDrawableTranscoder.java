/*
 * Binds the bitmap adapter to Bitmap resources, drawing on a cross-fade factory.
 */
package image.transition;

import android.graphics.Bitmap;

public final class BitmapDrawableTranscoder extends BitmapDrawableFactory<Bitmap>
{

  public BitmapDrawableTranscoder( final CrossFadeFactory drawableFactory )
  {
    super( drawableFactory );
  }
}
