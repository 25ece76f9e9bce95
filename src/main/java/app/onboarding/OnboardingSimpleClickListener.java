/*
 * Handles clicks for two simple onboarding actions. Action 0 cancels the onboarding through the
 * fragment. Any other action opens the privacy policy URL from string resources, using the
 * fragment's context.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import app.util.ShowUtils;

import com.garnoro.close.R;

public final class OnboardingSimpleClickListener implements View.OnClickListener {
    /**
     * 0 cancels; any other value opens the privacy page.
     */
    public final int action;
    public final OnboardingFragment owner;

    public OnboardingSimpleClickListener(OnboardingFragment onboardingFragment, int i) {
        this.action = i;
        this.owner = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                OnboardingFragment onboardingFragment = this.owner;
                int i = OnboardingFragment.DEFAULT_VALUE;
                onboardingFragment.cancelOnboarding();
                return;
            }
            default: {
                Fragment onboardingFragment2 = this.owner;
                int i = OnboardingFragment.DEFAULT_VALUE;
                Context context = onboardingFragment2.getContext();
                // A fragment that is not attached has no context, so the click is ignored in that
                // case.
                if (context != null) {
                    String url = onboardingFragment2.getString(R.string.url_privacy);
                    // Opens the privacy policy page
                    ShowUtils.openUrl(context, url);
                }
                return;
            }
        }
    }
}
