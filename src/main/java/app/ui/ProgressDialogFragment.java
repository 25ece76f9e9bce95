/*
 * Progress dialog that appears only if the work outlasts a short delay. show() stores the manager
 * and posts a delayed task on a Handler; removeFromManager() sets deadline to zero, drops pending
 * handler work and removes the fragment. The delayed task checks deadline first, so an early
 * removal keeps the dialog from appearing. Once shown, the dialog cannot be cancelled by the user.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnoro.close.R;

public class ProgressDialogFragment
   extends DialogFragment
{
   public String fragmentTag;
   public FragmentManager fragmentManager;
   public long deadline;
   public boolean shown;
   public Handler handler;

   @Override
   @SuppressLint("InflateParams")
   public final Dialog onCreateDialog(Bundle savedInstanceState)
   {
      return new androidx.appcompat.app.AlertDialog.Builder(requireActivity())
             .setView(requireActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null))
             .create();
   }

   @Override
   public final void show(FragmentManager fm, String freetag)
   {
      // An already-added fragment returns early, so calling show again while it is visible posts
      // no second task.
      if (isAdded())
         return;

      fragmentManager = fm;
      // Every instance is registered and looked up under this fixed tag, whatever tag is passed
      // in.
      fragmentTag = "tag";
      System.currentTimeMillis();
      // Long.MAX_VALUE lets the delayed check pass unless removeFromManager has lowered the
      // deadline to zero first.
      deadline = Long.MAX_VALUE;
      shown = false;
      // new Handler() binds to the calling thread's Looper, so show() must run on a thread that
      // has one, normally the main thread.
      handler = new Handler();

      // show the dialog after a short delay
      handler.postDelayed(
         new Runnable() {

            @Override
            public final void run()
            {
               // removeFromManager sets deadline to 0, which is never later than now, so the
               // dialog is not shown.
               if (deadline <= System.currentTimeMillis())
                  return;
               shown = true;
               // A fragment already registered under the tag is shown again instead of added
               // twice; one attached to a different manager is rejected.
               DialogFragment f1 = ((DialogFragment)fragmentManager.findFragmentByTag(fragmentTag));
               if (f1 != null)
               {
                  FragmentTransaction t1 = fragmentManager.beginTransaction();
                  f1.setCancelable(false);
                  Dialog d = f1.getDialog();
                  if (d != null)
                     d.setCancelable(false);
                  FragmentManager owner = f1.getFragmentManager();
                  if (owner != null && owner != fragmentManager)
                     throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                           + f1 + " is already attached to a FragmentManager.");
                  t1.show(f1);
                  t1.commit();
               }
               else
               {
                  FragmentTransaction t2 = fragmentManager.beginTransaction();
                  // With no fragment under the tag, this instance itself is added, made
                  // non-cancellable first.
                  ProgressDialogFragment.this.setCancelable(false);
                  Dialog d = ProgressDialogFragment.this.getDialog();
                  if (d != null)
                     d.setCancelable(false);
                  t2.add(ProgressDialogFragment.this, fragmentTag);
                  t2.commit();
               }
            }
         }, 200L);
   }

   public final void removeFromManager()
   {
      // fragmentManager is only assigned in show(), so calling this before show() makes
      // beginTransaction fail with a NullPointerException.
      deadline = 0L;
      if (handler != null)
         handler.removeCallbacksAndMessages(null);
      FragmentTransaction t = fragmentManager.beginTransaction();
      t.remove(this);
      t.commit();
   }
}
