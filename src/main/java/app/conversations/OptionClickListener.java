/*
 * Click handler shared by two options and chosen by the constructor index. Index 0 launches
 * SettingsActivity from the hosting MainActivity, and any other index switches the host fragment
 * to tab 2.
 */
package app.conversations;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garnoro.close.ui.homespace.MainActivity;
import com.garnoro.close.ui.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final int index;
    public final HomeSpaceFragment relay;

    public OptionClickListener(HomeSpaceFragment homeSpaceFragment, int i) {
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
                FragmentActivity activity = fragment.getActivity();
                // Launching needs a MainActivity. When the fragment is detached (null activity) or
                // hosted elsewhere, nothing starts.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                    return;
                }
                return;
            default:
                HomeSpaceFragment homeSpaceFragment = this.relay;
                int i2 = HomeSpaceFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeSpaceFragment, "this$0");
                // Same host method as ActionClickListener's index 0, which selects tab 1 instead.
                homeSpaceFragment.setSelectedTab(2);
                return;
        }
    }
}
