/*
 * Boolean operand of the condition model. It can be built from a Boolean, a String or a Long, and
 * never casts to another type. Comparison works only against another boolean and supports EQUAL,
 * NOT_EQUAL, AND, OR and XOR. Any other operator or operand type logs an exception and yields
 * false.
 */
package com.garnoro.close.model.condition

import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AppLog

class BooleanConditionValue(val value: Boolean): ConditionValue(ConditionType.BOOL) {

    companion object {
        private const val TAG = "BooleanConditionValue"
        /**
         * Input is trimmed and then matched case-sensitively: " false " and "" give false, "0"
         * gives false, "7" gives true, and "true", "abc" or "FALSE" give true.
         */
        fun convertStringToBoolean(stringValue: String): Boolean {
            val trimmedStringValue = stringValue.trim()
            if (trimmedStringValue == "false" || trimmedStringValue == "") {
                return false
            }
            return trimmedStringValue.toIntOrNull()?.let { it != 0 } ?: true
        }
        /**
         * Any nonzero value is true, for example -1 gives true and 0 gives false.
         */
        fun convertLongToBoolean(longValue: Long): Boolean = longValue != 0L
    }

    constructor(stringValue: String): this(convertStringToBoolean(stringValue))
    constructor(longValue: Long): this(convertLongToBoolean(longValue))

    /**
     * Since this never casts, Condition.evaluate can mix a boolean with another type only if that
     * other side can cast to BOOL.
     */
    override fun canCast(conditionType: ConditionType): Boolean {
        return false
    }

    override fun cast(conditionType: ConditionType): ConditionValue {
        AppLog.log("Cannot cast to ${conditionType})")
        return this
    }

    /**
     * With an operator such as LESS_THAN, the result is false rather than an exception.
     */
    override fun compare(comparisonOperator: ComparisonOperator, otherValue: ConditionValue): BooleanConditionValue {
        return if (otherValue is BooleanConditionValue) {
            when (comparisonOperator) {
                ComparisonOperator.EQUAL -> {
                    BooleanConditionValue(this.value == otherValue.value)
                }
                ComparisonOperator.NOT_EQUAL -> {
                    BooleanConditionValue(this.value != otherValue.value)
                }
                ComparisonOperator.AND -> {
                    BooleanConditionValue(this.value && otherValue.value)
                }
                ComparisonOperator.OR -> {
                    BooleanConditionValue(this.value || otherValue.value)
                }
                ComparisonOperator.XOR -> {
                    BooleanConditionValue(this.value.xor(otherValue.value))
                }
                else -> {
                    AppLog.logException(LogForCrashlyticsException("Operator '$comparisonOperator' not supported", null))
                    BooleanConditionValue(false)
                }
            }
        } else {
            AppLog.logException(LogForCrashlyticsException("Value not a boolean", null))
            BooleanConditionValue(false)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanConditionValue) return false
        // The base check adds exact class and type equality before the value is compared.
        if (!super.equals(other)) return false

        return value == other.value
    }

    /**
     * Hashing only the value stays consistent with equals, because the type is always BOOL.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "BooleanConditionValue(value=$value)"

}
