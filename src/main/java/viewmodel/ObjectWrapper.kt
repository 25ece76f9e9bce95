/*
 * Wraps one untyped target and offers list building, tagged logging gated by a shared flag, and a
 * ConditionAdapters provider over it; which methods are usable depends on what was stored in
 * target.
 */
package viewmodel

import android.util.Log
import app.sync.ConditionAdapters
import app.sync.TemplateEngine
import javax.inject.Provider

/**
 * A single wrapper whose meaning depends on what target holds: a list, a log tag or a provider.
 * Each method casts target to its own type and throws if it holds another.
 */
class ObjectWrapper(
    val target: Any?,
    val kind: Int
): Provider<ConditionAdapters> {
    /**
     * Starts with an empty list pre-sized to capacity, with kind set to 9.
     */
    constructor(capacity: Int)
            : this(ArrayList<Any?>(capacity), 9)

    companion object {
        var loggingEnabled = false

        fun ofString(string: String)
                = ObjectWrapper(string, 2)

        // True for the character codes of 0–9, '#' and '*', e.g. 35 ('#') passes and 65 ('A') does
        // not.
        fun isDtmfChar(i: Int): Boolean
                = i in ('0'.code)..('9'.code) ||
                i == ('#').code || i == ('*').code
    }

    fun addElement(element: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as ArrayList<Any?>).add(element)
    }

    /**
     * Appends each element of an array, collection, iterable or iterator. Null adds nothing, an
     * empty array skips the capacity growth, and any other type throws.
     */
    fun addSpread(any: Any?) {
        when (any) {
            null -> Unit
            is Array<*> -> if (any.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                with(target as ArrayList<Any?>) {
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

    /**
     * A no-op while loggingEnabled is false; target serves as the log tag.
     */
    fun logError(str: String) {
        if (loggingEnabled) Log.e(target as String?, str)
    }

    fun logErrorWithCause(str: String, t: Throwable?) {
        if (loggingEnabled) Log.e(target as String?, str, t)
    }

    fun logInfo(str: String) {
        if (loggingEnabled) Log.i(target as String?, str)
    }

    /**
     * Each call queries the wrapped provider again and wraps its result; a result that is not a
     * TemplateEngine throws ClassCastException.
     */
    override fun get(): ConditionAdapters {
        return ConditionAdapters(
            (target as Provider<*>).get() as TemplateEngine
        )
    }

    fun elementCount(): Int = (target as ArrayList<*>).size

    /**
     * Follows ArrayList.toArray: if os is large enough it is filled and returned, otherwise a new
     * array is allocated.
     */
    fun copyToArray(os: Array<Any?>): Array<Any?>
            = (target as ArrayList<*>).toArray(os)
}
