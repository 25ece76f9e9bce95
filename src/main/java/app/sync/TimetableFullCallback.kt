/*
 * Wraps a lambda as a named function object; invoking it forwards the TimetableFull unchanged.
 */
package app.sync

import app.model.full.TimetableFull

class TimetableFullCallback(
        private val callback: (TimetableFull) -> Unit
) : (TimetableFull) -> Unit {
    @Override
    override operator fun invoke(timetableFull: TimetableFull) {
        this.callback.invoke(timetableFull)
    }
}
