/*
 * Fades from the image view's current drawable to the new one by installing a TransitionDrawable
 * on the view and starting it at once.
 */
package image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import target.ImageViewTarget;

public final class CrossFadeTransition implements Transition<Drawable>
{

  public final int duration;
  public final boolean crossFadeEnabled;

  public CrossFadeTransition( final int duration, final boolean crossFadeEnabled )
  {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public final boolean transition( final Drawable current, final ViewAdapter adapter )
  {
    Drawable previous = ( ( ImageView ) ( ( ImageViewTarget ) adapter ).view ).getDrawable();

    // An empty view fades from a transparent layer, so the new image seems to appear out of
    // nothing.
    if ( previous == null )
    {
      previous = new ColorDrawable( Color.TRANSPARENT );
    }

    final TransitionDrawable transitionDrawable = new TransitionDrawable( new Drawable[]{ previous, current} );
    // With cross-fade disabled, the first layer stays fully drawn while the second fades in over
    // it.
    transitionDrawable.setCrossFadeEnabled( this.crossFadeEnabled );
    transitionDrawable.startTransition( this.duration );

    ( ( ImageView ) ( ( ImageViewTarget ) adapter ).view ).setImageDrawable( transitionDrawable );
    // Returns true because the view's drawable has been replaced, unlike NoTransition, which
    // returns false.
    return true;
  }

}
