/*
 * Builds a debug text on demand describing where one item view is placed; index, flags source and
 * x, y are fixed at construction, while the measured size is read when invoke() runs.
 */
package app.ui;

import android.view.View;

public final class PositioningMessage
   implements qh.a_2
{
   public final int index;
   public final View view;
   public final int x;
   public final int y;
   public final ItemLayoutManager.ItemInfo info;

   public PositioningMessage(int index,
      View view, ItemLayoutManager.ItemInfo info,
      int x, int y)
   {
      this.index = index;
      this.view = view;
      this.info = info;
      this.x = x;
      this.y = y;
   }

   @Override
   public final Object invoke()
   {
      // Example: index 3, flags 1, position 10,20 and a 100 by 50 view give "Positioning #3 <view>
      // f=1:10,20 100x50".
      return "Positioning #" + index +
         " " + view + " f=" + info.flags + ":" +
         x + "," + y + " " + view.getMeasuredWidth() +
         "x" + view.getMeasuredHeight();
   }
}
