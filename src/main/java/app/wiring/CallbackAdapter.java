package app.wiring;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garnoro.close.R;
import com.garnoro.close.ui.homespace.MainActivity;

/** One callback object serving many listener types; switching_field selects the behaviour. */
public final class CallbackAdapter implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int switching_field;
    public final Object CallbackAdapter;

    /**
     * The adapter holds one target object and one selector; each interface method casts the target
     * to the type its branch expects, so a mismatched pair fails with ClassCastException on first
     * call.
     */
    public CallbackAdapter(Object obj, int i) {
        this.switching_field = i;
        this.CallbackAdapter = obj;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) this.CallbackAdapter;
        int itemId = item.getItemId();
        // Any item id other than discovery and home is ignored without effect.
        if (itemId != R.id.action_discovery) {
            if (itemId == R.id.action_home) {
                activity.selectHomeTab();
            }
        } else {
            activity.selectDiscoveryTab(true);
        }
        return true;
    }
}
