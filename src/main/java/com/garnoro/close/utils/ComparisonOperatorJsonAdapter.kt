/*
 * Moshi adapter that writes a ComparisonOperator as its rawValue, null as null, and reads one back
 * through getByRawValue.
 */
package com.garnoro.close.utils

import com.garnoro.close.model.condition.ComparisonOperator
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ComparisonOperatorJsonAdapter {

    @ToJson
    fun toJson(value: ComparisonOperator?) = value?.rawValue

    @FromJson
    fun fromJson(value: String) =
        ComparisonOperator.getByRawValue(value)
}
