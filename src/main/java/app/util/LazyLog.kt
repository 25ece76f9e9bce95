package app.util

/** One entry of AppLog.lazyLog: its title is the logged text. */
class LazyLogEntry {
    var title: String? = null

    fun title(text: String) {
        title = text
    }
}

/** The entries a lazyLog block builds: info entries are logged, debug entries dropped (as logDebugLazy). */
class LazyLogBuilder {
    val entries = ArrayList<LazyLogEntry>()

    fun info(block: LazyLogEntry.() -> Unit) {
        entries.add(LazyLogEntry().apply(block))
    }

    fun debug(block: LazyLogEntry.() -> Unit) {}
}

/** Builds the entries of the block and logs the titles of its info entries (AppLog.log). */
fun AppLog.lazyLog(block: LazyLogBuilder.() -> Unit) {
    LazyLogBuilder().apply(block).entries.forEach { entry -> entry.title?.let { log(it) } }
}
