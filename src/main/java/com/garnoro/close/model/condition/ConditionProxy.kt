/*
 * Wraps a Condition so a whole condition can act as an operand of another. Condition.evaluate
 * unwraps proxies before comparing, so compare here acts only as a logged fallback. The proxy
 * never casts.
 */
package com.garnoro.close.model.condition

import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AppLog

/**
 * value is mutable, so replacing it changes later evaluation results as well as equals and
 * hashCode.
 */
class ConditionProxy(var value: Condition) : ConditionValue(ConditionType.CONDITION)  {

    companion object {
        private const val TAG = "ConditionProxy"
    }

    override fun canCast(conditionType: ConditionType): Boolean {
        return false
    }

    override fun cast(conditionType: ConditionType): ConditionValue {
        AppLog.logException(LogForCrashlyticsException("Cannot cast to ${conditionType})", null))
        return this
    }

    /**
     * The operator and the other operand are ignored; the result is just this proxy's own
     * evaluation.
     */
    override fun compare(comparisonOperator: ComparisonOperator, otherValue: ConditionValue): BooleanConditionValue {
        AppLog.logException(LogForCrashlyticsException("Compare should not be called for Condition", null))
        return evaluate()
    }

    fun evaluate(): BooleanConditionValue {
        return value.evaluate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ConditionProxy

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // The base hash is the type's hash, the same for every proxy, so the wrapped condition
        // tells proxies apart.
        var result = super.hashCode()
        result = 31* result + value.hashCode()
        return result
    }

    override fun toString(): String = "ConditionProxy(value=$value)"
}
