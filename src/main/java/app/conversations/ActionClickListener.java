/*
 * One click handler class serves two buttons, chosen by the index fixed at construction. Index 0
 * switches the host fragment to tab 1, and any other index asks the hosting MainActivity to select
 * its discovery tab.
 */
package app.conversations;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garnoro.close.ui.homespace.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final HomeSpaceFragment relay;

    public ActionClickListener(HomeSpaceFragment homeSpaceFragment, int i) {
        this.index = i;
        this.relay = homeSpaceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                HomeSpaceFragment fragment = this.relay;
                int i = HomeSpaceFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setSelectedTab(1);
                return;
            default:
                HomeSpaceFragment homeSpaceFragment = this.relay;
                int i2 = HomeSpaceFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeSpaceFragment, "this$0");
                FragmentActivity activity = homeSpaceFragment.getActivity();
                // getActivity returns null when the fragment is detached, and the cast guard also
                // skips any other host activity, so the click is then quietly ignored.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    mainActivity.selectDiscoveryTab(true);
                    return;
                }
                return;
        }
    }
}
