/*
 * Collects each message passed to a as one line in a StringBuffer.
 */
package app.util

class LogBuffer : vi.a_2.a_3 {
    val buffer = StringBuffer()
    override fun a(message: String) {
        buffer.append(message + "\n")
    }
}
