/*
 * Each time the observed view's layout bounds change, asks the owning PagingSelector to scroll to
 * its current page again, so that page stays in place; the new and old bounds are ignored.
 */
package app.ui;

import android.view.View;

public final class LayoutChangeListener
   implements android.view.View.OnLayoutChangeListener
{
   public final PagingSelector owner;

   public LayoutChangeListener(PagingSelector owner)
   {
      this.owner = owner;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int
                              right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
   {
      PagingSelector pagingSelector = owner;
      pagingSelector.scrollToPage(pagingSelector.currentPage);
   }
}
