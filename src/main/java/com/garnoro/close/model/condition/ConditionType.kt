package com.garnoro.close.model.condition

/** The kind of a condition operand (the "type" tag of its JSON). */
enum class ConditionType {
    STRING,
    INT,
    BOOL,
    CONDITION,
}
