/*
 * Picks the transition for each load: none for memory-cache hits, otherwise a cross-fade of the
 * configured duration.
 */
package image.transition;

import android.graphics.drawable.Drawable;

import cache.CacheStrategy;

public final class CrossFadeFactory implements TransitionFactory<Drawable>
{
  public final int duration;
  public CrossFadeTransition crossFadeTransition;

  public CrossFadeFactory( final int duration )
  {
    this.duration = duration;
  }

  @SuppressWarnings( { "rawtypes", "unchecked" } )
  @Override
  public final Transition<Drawable> buildTransition( final CacheStrategy dataSource, final boolean isFirstResource )
  {
    final Transition result;
    if ( dataSource == CacheStrategy.MEMORY_CACHE)
    {
      result = NoTransition.NO_TRANSITION;
    }
    else
    {
      // The cross-fade is built once on first need and reused for every later non-memory load;
      // isFirstResource is not consulted.
      if ( this.crossFadeTransition == null )
      {
        this.crossFadeTransition = new CrossFadeTransition( this.duration, false );
      }
      result = this.crossFadeTransition;
    }
    return result;
  }

}
