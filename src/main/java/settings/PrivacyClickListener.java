/*
 * One click listener class serves two buttons, chosen by the action code given at construction.
 * Action 0 finishes the host activity. Any other value opens the privacy URL from string resources
 * through ShowUtils.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import app.util.ShowUtils;

import com.garnoro.close.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment host;

    public PrivacyClickListener(SettingsFragment owner, int action) {
        super();
        this.action = action;
        this.host = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment fragment = this.host;
                int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A detached fragment has no activity, so the click does nothing.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default: {
                Fragment fragment = this.host;
                int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context ctx = fragment.getContext();
                // The context is needed to open the URL, so a click while detached is ignored.
                if (ctx != null) {
                    String strZ = fragment.getString(R.string.url_privacy);
                    Intrinsics.checkNotNullExpressionValue(strZ, "getString(R.string.url_privacy)");
                    ShowUtils.INSTANCE.openUrl(ctx, strZ);
                }
                return;
            }
        }
    }
}
