/*
 * Byte stream whose a() returns the internal array uncopied, including unused capacity.
 */
package oh

import java.io.ByteArrayOutputStream

class a_2 : ByteArrayOutputStream(8193) {
    fun a(): ByteArray = buf
}
