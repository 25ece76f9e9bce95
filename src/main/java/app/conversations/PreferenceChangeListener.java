/*
 * Shared-preferences listener that refreshes the MainActivity discovery badge whenever one
 * specific key changes.
 */
package app.conversations;

import android.content.SharedPreferences;

import com.garnoro.close.ui.homespace.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MainActivity activity;

    public PreferenceChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        MainActivity mainActivity = this.activity;
        int initialTab = MainActivity.INITIAL_TAB;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // All other keys are ignored, and areEqual also accepts a null key without failing.
        if (Intrinsics.areEqual(str, "com.garnoro.close.UNREAD_DISCOVERY_ITEMS")) {
            // The long is read with 0 as its default, so a removed key shows as 0. A null
            // preferences object passes null instead.
            mainActivity.updateDiscoveryBadge(sharedPreferences != null ? Long.valueOf(sharedPreferences.getLong("com.garnoro.close.UNREAD_DISCOVERY_ITEMS", 0L)) : null);
        }
    }
}
