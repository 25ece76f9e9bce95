/*
 * Adapts a drawable transition so it can animate bitmap resources. buildTransition asks the
 * wrapped factory for a Drawable transition for the same data source and wraps it. When the
 * transition runs, the bitmap is wrapped in a BitmapDrawable using the target view's resources and
 * handed on with the same adapter.
 */
package image.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cache.CacheStrategy;

import target.ViewTarget;

public abstract class BitmapDrawableFactory<R> implements TransitionFactory<R>
{

  public final TransitionFactory<Drawable> drawableFactory;

  public BitmapDrawableFactory( final CrossFadeFactory drawableFactory )
  {
    this.drawableFactory = drawableFactory;
  }

  @Override
  public final Transition<R> buildTransition( final CacheStrategy dataSource, final boolean isFirstResource )
  {
    final Transition<Drawable> drawableTransition = this.drawableFactory.buildTransition( dataSource, isFirstResource );
    return new BitmapDrawableTransition( drawableTransition );
  }

  public final class BitmapDrawableTransition implements Transition<R>
  {
    public final Transition<Drawable> drawableTransition;

    public BitmapDrawableTransition( final Transition<Drawable> drawableTransition )
    {
      this.drawableTransition = drawableTransition;
    }

    @Override
    public final boolean transition( final R current, final Transition.ViewAdapter adapter )
    {
      // The adapter must be a ViewTarget and current must be a Bitmap, or the casts fail; the
      // result is whatever the drawable transition reports.
      return this.drawableTransition.transition( new BitmapDrawable( ( ( ViewTarget ) adapter ).view.getResources(),
              ( Bitmap ) current ),
              adapter);
    }
  }
}
