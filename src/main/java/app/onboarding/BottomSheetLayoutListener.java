/*
 * Pads the onboarding fragment's content so it stays above the part of the bottom sheet that falls
 * below the visible window frame. The padding is recomputed on every global layout pass, using the
 * inset given at construction.
 */
package app.onboarding;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View bottomSheet;
    public final OnboardingDialog fragment;
    public final int inset;

    public BottomSheetLayoutListener(View bottomSheet, OnboardingDialog fragment, int inset) {
        this.bottomSheet = bottomSheet;
        this.fragment = fragment;
        this.inset = inset;
    }

    @Override public final void onGlobalLayout() {
        View bottomSheet = this.bottomSheet;
        OnboardingDialog fragment = this.fragment;
        int inset = this.inset;
        int i = OnboardingDialog.DEFAULT_FLAG;

        // Pad the content by the part of the sheet that lies below the visible window frame
        Rect rect = fragment.getDisplayRect();
        bottomSheet.getWindowVisibleDisplayFrame(rect);
        // Example: sheet bottom 2000, visible frame bottom 1800 and inset 60 give 200 + 60 = 260
        // px of bottom padding.
        int obscuredHeight = (bottomSheet.getBottom() - rect.bottom) + inset;

        View view = fragment.getView();
        if (view != null) {
            view.setPadding(0, 0, 0, obscuredHeight);
        }
    }
}
