package app.util

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

/**
 * Stores [value] as the first element and emits (value, second) once both are set.
 * A null value clears the target.
 */
class LatestPairEmitterA<T>(
    val target: MediatorLiveData<Pair<T, T>>,
    val first: Ref.ObjectRef<T?>,
    val second: Ref.ObjectRef<T?>,
) : (T?) -> Unit {
    /**
     * Clearing happens before the new value is stored, so observers see null as soon as either
     * side becomes null. No pair is emitted until both references hold values.
     */
    override fun invoke(value: T?) {
        if (value == null && target.value != null) {
            target.value = null
        }

        first.element = value

        if (value != null && second.element != null) {
            // Order is (value, second): this emitter's own input is always the pair's first
            // component.
            target.value = Pair(value, second.element!!)
        }
    }
}
