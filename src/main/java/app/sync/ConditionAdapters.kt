/*
 * Rewrites the string operands of a condition tree through a template engine, and builds a Moshi
 * adapter for conditions whose operands carry a type tag. The adapter chooses the operand class
 * from the JSON "type" field. A CONDITION operand nests another condition, and that nesting is
 * what the recursive resolver walks.
 */
package app.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.garnoro.close.model.condition.BooleanConditionValue
import com.garnoro.close.model.condition.Condition
import com.garnoro.close.model.condition.ConditionProxy
import com.garnoro.close.model.condition.ConditionValue
import com.garnoro.close.model.condition.IntegerConditionValue
import com.garnoro.close.model.condition.StringConditionValue
import com.garnoro.close.utils.ComparisonOperatorJsonAdapter

class ConditionAdapters(
    private val templateService: TemplateEngine
) {

    /**
     * Mutates the condition in place, depth first, handling left before right. Nested conditions
     * are recursed into and string operands are replaced by their resolved text. Boolean, integer
     * and any other operands are left untouched.
     */
    fun resolveTemplateValues(condition: Condition, contextId: Long) {
        when {
            condition.left is ConditionProxy -> resolveTemplateValues((condition.left as ConditionProxy).value, contextId)
            condition.left is StringConditionValue -> {
                val conditionValue = (condition.left as StringConditionValue)
                conditionValue.value = templateService.resolve(conditionValue.value, contextId)
            }
        }
        when {
            condition.right is ConditionProxy -> resolveTemplateValues((condition.right as ConditionProxy).value, contextId)
            condition.right is StringConditionValue -> {
                val conditionValue = (condition.right as StringConditionValue)
                conditionValue.value = templateService.resolve(conditionValue.value, contextId)
            }
        }
    }
    companion object {
        /**
         * Builds a new Moshi instance on every call. Because no fallback subtype is registered, an
         * operand with an unlisted type label fails to parse.
         */
        fun createConditionAdapterFactory(): JsonAdapter<Condition> {
            return Moshi.Builder()
                .add(
                    PolymorphicJsonAdapterFactory.of(ConditionValue::class.java, "type")
                        .withSubtype(StringConditionValue::class.java, "STRING")
                        .withSubtype(BooleanConditionValue::class.java, "BOOL")
                        .withSubtype(IntegerConditionValue::class.java, "INT")
                        .withSubtype(ConditionProxy::class.java, "CONDITION")
                )
                .add(ComparisonOperatorJsonAdapter())
                .build()
                .adapter(Condition::class.java)

        }
    }
}
