package app.util

/**
 * A dotted version name ("1.4.2"). Versions compare part by part as numbers; a missing part
 * counts as 0 (1.4 == 1.4.0), and a part's text after its leading digits is ignored (2-beta is 2).
 */
class AppVersion private constructor(private val name: String, private val parts: List<Int>) : Comparable<AppVersion> {

    override fun compareTo(other: AppVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val c = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    override fun toString() = name

    companion object {
        @JvmStatic
        fun parse(name: String): AppVersion =
            AppVersion(name, name.trim().split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 })
    }
}
