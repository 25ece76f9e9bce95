package app.startup

import com.garnoro.close.CloseApplication
import java.util.TimerTask

/** Timer task that marks the app as no longer in the foreground. */
class ForegroundResetTask : TimerTask() {
    override fun run() {
        CloseApplication.isForegrounded = false
    }
}
