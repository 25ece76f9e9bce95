package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;

import com.garnoro.close.R;

public class ProgressDialogFragment
   extends n_2
{
   public String fragmentTag;
   public z_2 fragmentManager;
   public long deadline;
   public boolean shown;
   public Handler handler;

   /**
    * Builds a dialog whose only content is the progress layout, inflated without a parent.
    */
   @Override
   @SuppressLint("InflateParams")
   public final Dialog l0(Bundle savedInstanceState)
   {
      return new androidx.appcompat.app.b_2.a_2(p())
             .setView(p().getLayoutInflater().inflate(R.layout.dialog_progress, null))
             .create();
   }

   @Override
   public final void p0(z_2 fm, String freetag)
   {
      // Does nothing when E() is true, so a second call cannot queue another show.
      if (E())
         return;

      fragmentManager = fm;
      // The tag argument is ignored; lookups and adds always use "tag", so only one such dialog
      // can be found per manager.
      fragmentTag = "tag";
      System.currentTimeMillis();
      // With the deadline at Long.MAX_VALUE the delayed show always goes ahead unless another path
      // lowers it first.
      deadline = Long.MAX_VALUE;
      shown = false;
      handler = new Handler();

      // show the dialog after a short delay
      handler.postDelayed(
         new Runnable() {

            @Override
            public final void run()
            {
               // Skips showing once the deadline has passed, so a late runnable cannot show a
               // dialog that is no longer wanted.
               if (deadline <= System.currentTimeMillis())
                  return;
               shown = true;
               // If a fragment with the tag is already in the manager, that one is reused rather
               // than adding this instance again.
               n_2 f1 = ((n_2)fragmentManager.D(fragmentTag));
               if (f1 != null)
               {
                  androidx.fragment.app.a_2 t1 = new androidx.fragment.app.a_2(fragmentManager);
                  // Both branches make the dialog non-cancelable before committing, so the user
                  // cannot dismiss the progress dialog.
                  f1.G1 = false;
                  Dialog d = f1.L1;
                  if (d != null)
                     d.setCancelable(false);
                  z_2 owner = f1.X0;
                  // A fragment can belong to only one manager; reusing one owned by another
                  // manager throws.
                  if (owner != null && owner != t1.q)
                     throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                           + f1 + " is already attached to a FragmentManager.");
                  t1.b(new i0_2.a_2(5, f1));
                  t1.i();
               }
               else
               {
                  androidx.fragment.app.a_2 t2 = new androidx.fragment.app.a_2(fragmentManager);
                  ProgressDialogFragment.this.G1 = false;
                  Dialog d = ProgressDialogFragment.this.L1;
                  if (d != null)
                     d.setCancelable(false);
                  // Adds this fragment under the tag and commits asynchronously with i().
                  t2.e(0, ProgressDialogFragment.this, fragmentTag, 1);
                  t2.i();
               }
            }
         }, 200L);
   }

   /**
    * Removes this fragment from the manager stored by p0; calling it before p0 has run leaves that
    * field null.
    */
   public final void removeFromManager()
   {
      androidx.fragment.app.a_2 t = new androidx.fragment.app.a_2(fragmentManager);
      t.l(this);
      t.i();
   }
}
