package viewmodel

import android.os.Parcel
import android.util.Log
import app.sync.ConditionAdapters
import app.sync.SyncService
import dh.a_2
import io.flutter.embedding.engine.FlutterJNI
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import k3.d_2
import n3.b_2
import q8.j_2
import r8.o_2

/**
 * A single wrapper whose meaning depends on what target holds: a list, a log tag, a provider, a
 * FlutterJNI, a buffer pool or a parcelable. Each method casts target to its own type and throws
 * if it holds another.
 */
class ObjectWrapper(
    val target: Any?,
    val kind: Int
): d_2<Any>, j_2<com.google.android.gms.common.api.a_2.e_2, Void>, a_2<Any> {
    /**
     * Wraps a new empty list presized to capacity, for the list-building methods below.
     */
    constructor(capacity: Int)
            : this(ArrayList<Any?>(capacity), 9)

    companion object {
        var loggingEnabled = false

        fun ofString(string: String)
                = ObjectWrapper(string, 2)

        // True for the DTMF keypad characters 0-9, # and *. Letters A-D are not included.
        fun isDtmfChar(i: Int): Boolean
                = i in ('0'.code)..('9'.code) ||
                i == ('#').code || i == ('*').code
    }

    fun addElement(element: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as ArrayList<Any?>).add(element)
    }

    /**
     * Appends every element of an array, collection, iterable or iterator. A null adds nothing,
     * and any other type throws.
     */
    fun addSpread(any: Any?) {
        when (any) {
            null -> Unit
            is Array<*> -> if (any.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                with(target as ArrayList<Any?>) {
                    // Grows the list once up front instead of once per element.
                    ensureCapacity(size + any.size)
                    addAll(any)
                }
            }
            is Collection<*> -> @Suppress("UNCHECKED_CAST")
            (target as ArrayList<Any?>).addAll(any)
            is Iterable<*> ->
                any.forEach {
                    @Suppress("UNCHECKED_CAST")
                    (target as ArrayList<Any?>).add(it)
                }
            is Iterator<*> ->
                any.forEach {
                    @Suppress("UNCHECKED_CAST")
                    (target as ArrayList<Any?>).add(it)
                }
            else -> throw UnsupportedOperationException(
                "Don't know how to spread ${any.javaClass}"
            )
        }
    }

    fun logError(str: String) {
        // Target is used as the log tag here. Nothing is written unless loggingEnabled has been
        // switched on.
        if (loggingEnabled) Log.e(target as String?, str)
    }

    fun logErrorWithCause(str: String, t: Throwable?) {
        if (loggingEnabled) Log.e(target as String?, str, t)
    }

    fun logInfo(str: String) {
        if (loggingEnabled) Log.i(target as String?, str)
    }

    override fun get(): Any {
        return ConditionAdapters(
            (target as a_2<*>).get() as SyncService
        )
    }

    fun isEmoji(i: Int): Boolean {
        return (target as FlutterJNI).nativeFlutterTextUtilsIsEmoji(i)
    }

    /**
     * Copies the input stream into the file in 64 KiB chunks using a pooled buffer. Returns false
     * on an IOException instead of throwing.
     */
    override fun j(data: Any, file: File, options: k3.h_2): Boolean {
        var stream: OutputStream? = null
        val bufferedIn = data as InputStream
        val buffer = (target as b_2).c(
            65536,
            ByteArray::class.java,
        ) as ByteArray
        try {
            var success = false
            try {
                stream = FileOutputStream(file)
                var read: Int
                // A return of -1 marks end of stream. Each pass writes only the bytes actually
                // read.
                while ((bufferedIn.read(buffer).also { read = it }) != -1) {
                    stream.write(buffer, 0, read)
                }
                // An explicit close inside the try means a failed flush on close counts as
                // failure, not success.
                stream.close()
                success = true
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d(
                        "StreamEncoder",
                        "Failed to encode data onto the OutputStream",
                        e
                    )
                }
            } finally {
                try {
                    // Closes again in case the loop threw before the first close. Errors from this
                    // second close are ignored.
                    stream?.close()
                } catch (e: IOException) {
                }
            }
            // The outer finally hands the buffer back to the pool on every path, including
            // exceptions.
            return success
        } finally {
            (target as b_2).put(buffer)
        }
    }

    fun isVariationSelector(i: Int): Boolean {
        return (target as FlutterJNI).nativeFlutterTextUtilsIsVariationSelector(i)
    }

    fun elementCount(): Int = (target as ArrayList<*>).size

    fun copyToArray(os: Array<Any?>): Array<Any?>
            = (target as ArrayList<*>).toArray(os)

    override fun d(
        googleApiClient: com.google.android.gms.common.api.a_2.e_2,
        status: p9.h_2<Void>
    ) {
        val parcelable = target as o_2?
        val service = (googleApiClient as t8.d_2).v() as t8.a_2
        // Sends the parcelable (or a null marker) to the remote service as a one-way transaction.
        val parcel = Parcel.obtain()
        // The interface token must come first, so the receiver can check which interface is being
        // called.
        parcel.writeInterfaceToken(service.b)
        if (parcelable == null) {
            // A leading 0 or 1 tells the receiver whether a parcelable follows.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, 0)
        }
        try {
            // The final flag 1 makes the call one-way, so there is no reply parcel.
            service.a.transact(1, parcel, null, 1)
        } finally {
            // Recycled even when transact throws, so the pooled parcel is not leaked.
            parcel.recycle()
        }

        // Completes with null as soon as the one-way call returns. It does not wait for the remote
        // side to act.
        status.a(null)
    }
}
