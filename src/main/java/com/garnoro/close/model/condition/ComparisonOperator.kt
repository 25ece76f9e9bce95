/*
 * Operators a condition can apply, each tied to the raw token it is written as.
 */
package com.garnoro.close.model.condition

enum class ComparisonOperator(val rawValue: String) {
    EQUAL("=="),
    NOT_EQUAL("!="),
    LESS_THAN("<"),
    GREATER_THAN(">"),
    LESS_THAN_OR_EQUAL("<="),
    GREATER_THAN_OR_EQUAL(">="),
    CONTAINS("CONTAINS"),
    AND("AND"),
    OR("OR"),
    XOR("XOR");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "and" returns null, not AND.
         */
        fun getByRawValue(rawValue: String) = values().firstOrNull { it.rawValue == rawValue }
    }
}
