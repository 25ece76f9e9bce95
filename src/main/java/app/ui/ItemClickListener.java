/*
 * Each instance is bound to one fixed position at construction, and every click on the view
 * invokes the stored qh.l_2 callback with that position.
 */
package app.ui;

import android.view.View;

/**
 * Click listener that passes an item's position to a callback
 */
public final class ItemClickListener
   implements android.view.View.OnClickListener
{
   public final qh.l_2 callback;
   public final int position;

   public ItemClickListener(qh.l_2 callback, int position)
   {
      this.callback = callback;
      this.position = position;
   }

   @Override
   public final void onClick(View v)
   {
      qh.l_2 closureSupplier = callback;
      // The position is fixed when the listener is built, so a view reused for another item needs
      // a new listener.
      int i = position;
      closureSupplier.invoke(i);
   }
}
