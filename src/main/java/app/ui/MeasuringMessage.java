/*
 * Builds a debug text for measuring one item view only when invoke() runs, joining the index, the
 * view and the owner's layoutState as it stands at that moment.
 */
package app.ui;

import android.view.View;

public final class MeasuringMessage
   implements qh.a_2
{
   public final ItemLayoutManager owner;
   public final int index;
   public final View view;

   public MeasuringMessage(ItemLayoutManager owner,
                           int index,
                           View view)
   {
      this.owner = owner;
      this.index = index;
      this.view = view;
   }

   @Override
   public final Object invoke()
   {
      return "Measuring #" + index + " " + view +
             ": " + owner.layoutState;
   }
}
