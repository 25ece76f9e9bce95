package app.util

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

/**
 * Stores [value] as the first reference and emits (second, first) once both are set.
 * A null value clears the target.
 */
class LatestPairEmitterB<T>(
    val target: MediatorLiveData<Pair<T, T>>,
    val first: Ref.ObjectRef<T?>,
    val second: Ref.ObjectRef<T?>,
) : (T?) -> Unit {
    override fun invoke(value: T?) {
        if (value == null && target.value != null) {
            target.value = null
        }

        first.element = value

        val secondValue = second.element
        if (secondValue != null && value != null) {
            // The pair is ordered (second, first), the reverse of the A variant. first.element was
            // just set to the non-null value, so the assertion holds.
            target.value = Pair(secondValue, first.element!!)
        }
    }
}
