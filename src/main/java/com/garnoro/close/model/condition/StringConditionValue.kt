/*
 * Wraps a String as a STRING condition value and compares it with another string value, giving a
 * BooleanConditionValue. On top of the ordering and equality operators it supports CONTAINS. A
 * non-string operand or an unsupported operator logs a LogForCrashlyticsException and yields
 * false. cast converts to BOOL or to INT, where INT uses IntegerConditionValue's parsing. canCast
 * lists exactly those two targets.
 */
package com.garnoro.close.model.condition

import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AppLog

class StringConditionValue(
    var value: String
) : ConditionValue(
    type = ConditionType.STRING
) {
    override fun compare(
        comparisonOperator: ComparisonOperator,
        otherConditionValue: ConditionValue
    ): BooleanConditionValue =
        (otherConditionValue as? StringConditionValue)?.let { o ->
            BooleanConditionValue(
                value = when(comparisonOperator) {
                    // Equality is exact and case-sensitive, with no trimming.
                    ComparisonOperator.EQUAL -> value == o.value
                    ComparisonOperator.NOT_EQUAL -> value != o.value
                    // Ordering is lexicographic by character codes, not numeric, so "10" < "9" is
                    // true and "10" > "9" is false.
                    ComparisonOperator.GREATER_THAN -> value > o.value
                    ComparisonOperator.LESS_THAN ->  value < o.value
                    ComparisonOperator.GREATER_THAN_OR_EQUAL -> value >= o.value
                    ComparisonOperator.LESS_THAN_OR_EQUAL -> value <= o.value
                    // Case-sensitive substring test, so "Hello" does not contain "hello", while an
                    // empty other value is contained in any string.
                    ComparisonOperator.CONTAINS -> value.contains(o.value)
                    else -> {
                        // Operators outside these seven end here and give false.
                        AppLog.logException(LogForCrashlyticsException(
                            message = "Operator '$comparisonOperator' not supported"
                        ))
                        false
                    }
                }
            )
        }
            ?: run {
                // A non-string operand such as IntegerConditionValue 5 is not converted, so the
                // result is false.
                AppLog.logException(LogForCrashlyticsException(
                    message = "Value not a string"
                ))
                BooleanConditionValue(
                    value = false
                )
            }

    override fun cast(
        conditionType: ConditionType
    ): ConditionValue =
        when(conditionType) {
            ConditionType.BOOL -> BooleanConditionValue(
                stringValue = value
            )
            // Parsing trims the text and falls back to 0 for non-numbers, so "abc" and "1.5" both
            // become 0.
            ConditionType.INT -> IntegerConditionValue(
                initValue = value
            )
            else -> {
                // Unsupported targets are logged and this is returned unchanged, still of type
                // STRING.
                AppLog.logException(LogForCrashlyticsException(
                    message = "Cannot cast to $conditionType)"
                ))
                this
            }
        }

    /**
     * Must match the BOOL and INT branches in cast.
     */
    override fun canCast(
        conditionType: ConditionType
    ): Boolean =
        conditionType == ConditionType.BOOL
            || conditionType == ConditionType.INT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringConditionValue) return false
        if (!super.equals(other)) return false
        return value == other.value
    }

    /**
     * Hashes only the text, consistent with equals.
     */
    override fun hashCode(): Int =
        value.hashCode()

    override fun toString(): String =
        "StringConditionValue(value='$value')"

    companion object {
        private const val TAG = "StringConditionValue"
    }
}
