/*
 * One click listener class serves three settings buttons, chosen by the action code. Action 0
 * opens the profile camera screen once camera permission is granted and logs an analytics event.
 * Action 1 starts a support email. Any other value opens the terms URL.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import app.util.ShowUtils;

import app.analytics.AnalyticsEvent;

import app.sync.PermissionRequester;
import app.util.SupportMailer;

import app.player.Registry;

import com.garnoro.close.R;
import com.garnoro.close.ui.settings.ProfileCameraActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment host;

    public SettingsActionClickListener(SettingsFragment owner, int action) {
        super();
        this.action = action;
        this.host = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SettingsFragment fragment = this.host;
                int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Both the view model and its permission service must be initialised by this
                // point; each missing one throws.
                PermissionRequester permission = viewModel.permissionService;
                if (permission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionService");
                    throw null;
                }
                // The camera screen starts only when requestCameraPermission returns true.
                // Otherwise this click does nothing more.
                if (permission.requestCameraPermission(fragment)) {
                    // Request code 2 is the value a result handler must match to pick up the
                    // camera screen's result.
                    fragment.startActivityForResult(new Intent(fragment.getContext(), ProfileCameraActivity.class), 2);
                    // The analytics event is logged only when the camera screen was actually
                    // started.
                    fragment.analytics().logEvent(AnalyticsEvent.PROFILE_CAMERA_OPEN, new Registry(7));
                }
                return;
            }
            case 1: {
                Fragment fragment = this.host;
                int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context ctx = fragment.getContext();
                if (ctx != null) {
                    // The support email is skipped when the fragment has no context.
                    SupportMailer.sendSupportEmail(ctx, "profile_about_widget", 1, null);
                }
                return;
            }
            default: {
                Fragment fragment = this.host;
                int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context ctx = fragment.getContext();
                if (ctx != null) {
                    // The terms URL comes from string resources and needs a context to open.
                    String strZ = fragment.getString(R.string.url_terms);
                    Intrinsics.checkNotNullExpressionValue(strZ, "getString(R.string.url_terms)");
                    ShowUtils.INSTANCE.openUrl(ctx, strZ);
                }
                return;
            }
        }
    }
}
