/*
 * Base for condition operands. Each carries a ConditionType and supplies casting and comparison.
 * Equality here checks only exact class and type; subclasses add their own fields on top.
 */
package com.garnoro.close.model.condition

abstract class ConditionValue(val type: ConditionType) {
    abstract fun canCast(conditionType: ConditionType): Boolean
    abstract fun cast(conditionType: ConditionType): ConditionValue
    abstract fun compare(comparisonOperator: ComparisonOperator, otherValue: ConditionValue): BooleanConditionValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConditionValue

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int = type.hashCode()
}
