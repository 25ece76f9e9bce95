package app.ui

import android.app.Activity
import android.widget.LinearLayout
import com.garnoro.close.R

/**
 * The onboarding progress as a row of bars in [container]; [progress] is the number of bars drawn
 * by the last render (OnboardingStepRenderer builds and colours them).
 */
class BrokenProgressBar(val activity: Activity, val container: LinearLayout) {
    var progress: Int = 0
    val barWidth: Int = activity.resources.getDimensionPixelSize(R.dimen.broken_progress_bar_width)
    val barHeight: Int = activity.resources.getDimensionPixelSize(R.dimen.broken_progress_bar_height)
    val barSpace: Int = activity.resources.getDimensionPixelSize(R.dimen.broken_progress_bar_space)
}
