/*
 * One click listener class serves two buttons, chosen by the action code. Action 0 toggles the
 * fragment's nickname edit mode. Any other value opens the website URL from string resources when
 * a context is available.
 */
package settings;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import app.util.ShowUtils;

import com.garnoro.close.R;

import kotlin.jvm.internal.Intrinsics;

public final class SupportClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment host;

    public SupportClickListener(SettingsFragment owner, int action) {
        super();
        this.action = action;
        this.host = owner;
    }

    @Override
    public final void onClick(View view) {
        if (action != 0) {
            Fragment fragment = this.host;
            int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // While detached there is no context, so the click does nothing.
            Context ctx = fragment.getContext();
            if (ctx != null) {
                String strZ = fragment.getString(R.string.url_website);
                Intrinsics.checkNotNullExpressionValue(strZ, "getString(R.string.url_website)");
                ShowUtils.INSTANCE.openUrl(ctx, strZ);
            }
        } else {
            SettingsFragment fragment = this.host;
            int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // This toggle can both enter and leave edit mode. Pressing Enter on a blank name in
            // NicknameKeyListener also leaves it.
            fragment.toggleNameEditMode();
        }
    }
}
