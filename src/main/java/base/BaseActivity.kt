package base

import androidx.appcompat.app.AppCompatActivity
import app.analytics.Tracker

/** The app's activities: their analytics, and whether a fragment transaction may be committed. */
open class BaseActivity : AppCompatActivity() {

    private val tracker by lazy { Tracker(this) }

    fun analytics(): Tracker = tracker

    /** False once the state is saved or the activity is finishing: a commit would then fail or be lost. */
    val canCommitState: Boolean
        get() = !supportFragmentManager.isStateSaved && !isFinishing
}
