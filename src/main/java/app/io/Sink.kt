/*
 * Declares a byte destination that accepts a count of bytes from a Buffer, can be flushed and
 * closed, and exposes its Timeout.
 */
package app.io

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {

    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush
    ()

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close
    ()
}
