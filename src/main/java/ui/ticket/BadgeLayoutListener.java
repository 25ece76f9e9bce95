/*
 * On each global layout pass, animates a badge TextView so that its top edge sits one bottom
 * margin above the top of an anchor view. The badge, the anchor and the owning navigation bar are
 * captured when the listener is built. onGlobalLayout reads the anchor's y after layout and starts
 * a short vertical animation toward the computed position, using the bar's shared interpolator.
 */
package ui.ticket;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import android.view.animation.Interpolator;

import com.garnoro.close.ui.view.BottomNavigationWithBadgeBar;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextView badgeTextView;
    public final View anchorView;
    public final BottomNavigationWithBadgeBar bar;

    @Override
    public final void onGlobalLayout() {
        final TextView $badgeTextView = badgeTextView;
        final View $anchorView = anchorView;
        final BottomNavigationWithBadgeBar this$0 = bar;
        Interpolator interpolator = BottomNavigationWithBadgeBar.BADGE_INTERPOLATOR;
        Intrinsics.checkNotNullParameter($badgeTextView, "$badgeTextView");
        // These checks throw before any animation starts if the badge or the bar is null; the
        // anchor is not checked and is used directly.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final ViewPropertyAnimator animate = $badgeTextView.animate();
        float y = $anchorView.getY();
        final ViewGroup.LayoutParams layoutParams = $badgeTextView.getLayoutParams();
        final ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        else {
            marginLayoutParams = null;
        }
        // Example: an anchor at y 400 with a bottomMargin of 12 gives a target of 388; layout
        // params that are not margin params count as a margin of 0, so the target would be 400.
        final ViewPropertyAnimator positioned = animate.y((float)(y - ((marginLayoutParams != null) ? marginLayoutParams.bottomMargin : 0)));
        Intrinsics.checkNotNullExpressionValue(positioned, "badgeTextView.animate().\u2026tomMargin(badgeTextView))");
        // The duration is in milliseconds; starting a new y animation on the same view cancels one
        // still running from an earlier layout pass.
        positioned.setDuration(115L);
        positioned.setInterpolator(BottomNavigationWithBadgeBar.BADGE_INTERPOLATOR);
        positioned.start();
    }

    public BadgeLayoutListener(final TextView $badgeTextView, final View $anchorView, final BottomNavigationWithBadgeBar $this_applyBadgeTextPositioning) {
        this.badgeTextView = $badgeTextView;
        this.anchorView = $anchorView;
        this.bar = $this_applyBadgeTextPositioning;
    }
}
