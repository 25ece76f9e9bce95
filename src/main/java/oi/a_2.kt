/*
 * Passes b to a.x for each line and lowers b by that line's length. It splits each line into name
 * and value for the q_2 builder, and returns the built result at the first empty line.
 */
package oi

import ii.q_2
import java.io.IOException
import wi.f

class a_2(private val a: f) {
    var b = 256 * 1024L

    @Throws(IOException::class)
    fun a(): q_2 {
        val result = q_2.a_2()
        while (true) {
            val line = a.x(b)
            b -= line.length
            if (line.isEmpty()) {
                return result.c()
            } else {
                // The search starts at 1, so "a:b" gives ("a","b"), ":x:y" gives (":x","y"), and
                // ":x" falls to the next branch.
                val index = line.indexOf(':', 1)
                when {
                    index != -1 -> result.b(line.substring(0, index), line.substring(index + 1))
                    // A leading ':' is kept out of the name, which stays empty
                    line[0] == ':' -> result.b("", line.substring(1))

                    else -> result.b("", line)
                }
            }
        }
    }
}
