package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Both sources' latest values as one pair; the pair is first sent once each source has sent a
 * value, then again on every change of either.
 */
fun <A, B> LiveData<A>.mergeDoubleMap(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var first: A? = null
    var second: B? = null
    var hasFirst = false
    var hasSecond = false
    result.addSource(this) {
        first = it
        hasFirst = true
        @Suppress("UNCHECKED_CAST")
        if (hasSecond) result.value = Pair(it, second as B)
    }
    result.addSource(other) {
        second = it
        hasSecond = true
        @Suppress("UNCHECKED_CAST")
        if (hasFirst) result.value = Pair(first as A, it)
    }
    return result
}
