/*
 * A binary condition of two operands and an operator. evaluate first resolves any ConditionProxy
 * operands, which recursively evaluates nested conditions. It then compares operands of equal type
 * directly, or casts one side to the other's type. If neither side can be cast, it logs an
 * exception and returns false.
 */
package com.garnoro.close.model.condition

import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AppLog

class Condition(
    val left: ConditionValue,
    val comparisonOperator: ComparisonOperator,
    val right: ConditionValue
) {
    companion object {
        private const val TAG = "Condition"
    }

    /**
     * Re-evaluates the whole tree on every read; nothing is cached.
     */
    val isTrue get() = evaluate().value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Condition) return false

        if (left != other.left) return false
        if (comparisonOperator != other.comparisonOperator) return false
        if (right != other.right) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + comparisonOperator.hashCode()
        result = 31 * result + right.hashCode()
        return result
    }

    override fun toString(): String =
        "Condition(left=$left, comparisonOperator=$comparisonOperator, right=$right)"


    fun evaluate():BooleanConditionValue {
        var evaluatedRight = right
        var evaluatedLeft: ConditionValue = left
        if (evaluatedLeft is ConditionProxy) {
            evaluatedLeft = evaluatedLeft.evaluate()
        }
        if (evaluatedRight is ConditionProxy) {
            evaluatedRight = evaluatedRight.evaluate()
        }
        // Operands of equal type, such as two BOOL values, skip casting entirely.
        if (evaluatedLeft.type == evaluatedRight.type) {
            // Easy case, simply compare them
            return evaluatedLeft.compare(comparisonOperator, evaluatedRight)
        } else {
            // Cast the left to right
            if (evaluatedLeft.canCast(evaluatedRight.type)) {
                evaluatedLeft = evaluatedLeft.cast(evaluatedRight.type)
                return evaluatedLeft.compare(comparisonOperator, evaluatedRight)
            }

            // Cast the right to the left
            if (evaluatedRight.canCast(evaluatedLeft.type)) {
                evaluatedRight = evaluatedRight.cast(evaluatedLeft.type)
                return evaluatedLeft.compare(comparisonOperator, evaluatedRight)
            }

            // Reached only when neither side can cast, for example a boolean compared with a value
            // that cannot become BOOL.
            AppLog.logException(LogForCrashlyticsException("Could not compare condition of type evaluatedRight ${evaluatedLeft.type} to a condition of type ${evaluatedRight.type}", null))
            return BooleanConditionValue(false)
        }
    }
}
