/*
 * Wraps a Long as an INT condition value and compares it with another integer value, giving a
 * BooleanConditionValue. compare first narrows the other operand with a safe cast. A type mismatch
 * or an unsupported operator logs a LogForCrashlyticsException through AppLog and yields false
 * instead of throwing. cast converts only to BOOL and otherwise returns this same instance.
 * canCast reports that same single target, so callers can check before casting.
 */
package com.garnoro.close.model.condition

import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AppLog

class IntegerConditionValue(
    val value: Long
) : ConditionValue(
    type = ConditionType.INT
) {
    // Input that is not a number falls back to 0
    constructor(initValue: String): this(
        value = initValue.trim().toLongOrNull() ?: 0
    )

    /**
     * Widens the Int to Long, so an Int of 5 holds the same value as the String " 5 ".
     */
    constructor(initValue: Int): this(
        value = initValue.toLong()
    )

    /**
     * Compares only against another IntegerConditionValue, using numeric order on the two Longs.
     */
    override fun compare(
        comparisonOperator: ComparisonOperator,
        otherValue: ConditionValue
    ): BooleanConditionValue =
        (otherValue as? IntegerConditionValue)?.let { o ->
            BooleanConditionValue(
                value = when(comparisonOperator) {
                    ComparisonOperator.EQUAL -> value == o.value
                    ComparisonOperator.NOT_EQUAL -> value != o.value
                    ComparisonOperator.GREATER_THAN -> value > o.value
                    ComparisonOperator.LESS_THAN ->  value < o.value
                    ComparisonOperator.GREATER_THAN_OR_EQUAL -> value >= o.value
                    ComparisonOperator.LESS_THAN_OR_EQUAL -> value <= o.value
                    else -> {
                        // Any operator outside these six ends here, including CONTAINS, which only
                        // StringConditionValue handles, and gives false.
                        AppLog.logException(LogForCrashlyticsException(
                            message = "Operator '$comparisonOperator' not supported"
                        ))
                        false
                    }
                }
            )
        }
            ?: run {
                // No implicit cast is attempted, so comparing 5 with StringConditionValue "5"
                // gives false even for NOT_EQUAL.
                AppLog.logException(LogForCrashlyticsException(
                    message = "Value not an integer"
                ))
                BooleanConditionValue(
                    value = false
                )
            }

    override fun cast(
        conditionType: ConditionType
    ): ConditionValue =
        when(conditionType) {
            // BOOL is the only supported target; the Long is handed to BooleanConditionValue's own
            // conversion.
            ConditionType.BOOL -> BooleanConditionValue(
                longValue = value
            )
            else -> {
                // Any other target is logged and this is returned unchanged, so asking for STRING
                // still yields an INT value.
                AppLog.logException(LogForCrashlyticsException(
                    message = "Cannot cast to $conditionType)"
                ))
                this
            }
        }

    /**
     * Must stay in step with the when in cast.
     */
    override fun canCast(
        conditionType: ConditionType
    ): Boolean =
        conditionType == ConditionType.BOOL

    /**
     * Also defers to the superclass check before comparing the numbers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntegerConditionValue) return false
        if (!super.equals(other)) return false
        return value == other.value
    }

    /**
     * Hashes only the number, consistent with equals.
     */
    override fun hashCode(): Int =
        value.hashCode()

    override fun toString(): String =
        "IntegerConditionValue(value=$value)"

    companion object {
        private const val TAG = "IntegerConditionValue"
    }
}
