/*
 * Runs when the onboarding bottom sheet dialog appears. It sizes the sheet to 80% of the screen
 * height and shows it collapsed at that same height. It then registers a BottomSheetLayoutListener
 * that keeps the fragment's content padded on later layouts. The inset handed to that listener is
 * the window's top system inset, or a dimension resource when no insets are available yet.
 */
package app.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnoro.close.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final OnboardingDialog fragment;

    public BottomSheetShowListener(BottomSheetDialog dialog, OnboardingDialog fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        OnboardingDialog fragment = this.fragment;
        int i = OnboardingDialog.DEFAULT_FLAG;

        // design_bottom_sheet is the Material library's id for the sheet container inside
        // BottomSheetDialog; the sizing, behavior and layout listener below all act on this view.
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

        Context context = fragment.getContext();
        // Stays 0 when the fragment has no context or metrics, so both the height and peek
        // settings below are skipped.
        int displayHeight = 0;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    displayHeight = displayMetrics.heightPixels;
                }
            }
        }

        // The sheet takes at most 80% of the screen height
        int h = (int) (displayHeight * 0.8);
        // Example: a 2400 px tall display gives h = 1920, which becomes both the layout height and
        // the peek height.
        if (h > 0) {
            bottomSheet.getLayoutParams().height = h;
        }

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // State 4 is BottomSheetBehavior's collapsed state; because the peek height equals h, the
        // collapsed sheet still shows at full size.
        behavior.setState(4);
        if (h > 0) {
            behavior.setPeekHeight(h);
        }

        int topInset = 0;
        Window window = dialog.getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        // Each step of the chain tolerates null, so rootWindowInsets ends up null when the window
        // or decor view is missing or not yet attached.
        WindowInsets rootWindowInsets = decorView != null ? decorView.getRootWindowInsets() : null;

        if (rootWindowInsets != null) {
            topInset = rootWindowInsets.getSystemWindowInsetTop();
        } else {
            // Without root insets, a fixed dimension resource gives the inset instead; it stays 0
            // if the fragment has no context.
            Context fallbackContext = fragment.getContext();
            if (fallbackContext != null) {
                Resources resources2 = fallbackContext.getResources();
                if (resources2 != null) {
                    topInset = resources2.getDimensionPixelOffset(R.dimen.onboarding_dialog_top_inset_padding);
                }
            }
        }

        // Registered after the height change, so the padding pass also runs on the layout that the
        // new height triggers.
        bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetLayoutListener(bottomSheet, fragment, topInset));
    }
}
