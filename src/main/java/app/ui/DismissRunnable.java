/*
 * Runnable that, when run, removes the given progress dialog fragment through its
 * removeFromManager method.
 */
package app.ui;

public final class DismissRunnable
   implements Runnable
{
   public final ProgressDialogFragment fragment;

   public DismissRunnable(ProgressDialogFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override
   public final void run()
   {
      fragment.removeFromManager();
   }
}
