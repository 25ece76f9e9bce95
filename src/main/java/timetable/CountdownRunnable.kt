/*
 * Runs one countdown refresh; it is posted to the UI thread on every timer tick.
 */
package timetable

class CountdownRunnable(
    val countdownManager: CountdownManager
) : Runnable {
    override fun run() {
        countdownManager.updateCountdowns()
    }
}
