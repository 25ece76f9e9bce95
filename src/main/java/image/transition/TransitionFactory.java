/*
 * Chooses a transition for each load from its data source and first-resource flag.
 */
package image.transition;

import cache.CacheStrategy;

public interface TransitionFactory<R>
{
  Transition<R> buildTransition( CacheStrategy dataSource, boolean isFirstResource );
}
