/*
 * Holds one answer to a survey question within a chat. The answer is either an int value, a string
 * value, or neither. Equality and hashing cover all five fields, and the two values are mutable.
 */
package app.model

class SurveyAnswer(@JvmField val id: Long,
                   @JvmField
                   val surveyQuestionId: Long,
                   @JvmField
                   val chatId: Long,
                   @JvmField
                   var valueInt: Int?,
                   @JvmField
                   var valueString: String?) {

    /**
     * Builds an answer with id 0 and both values null, for filling in later through valueInt or
     * valueString.
     */
    constructor(surveyQuestionId: Long,
                chatId: Long) : this(0, surveyQuestionId, chatId, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SurveyAnswer

        if (id != other.id) return false
        if (surveyQuestionId != other.surveyQuestionId) return false
        if (chatId != other.chatId) return false
        if (valueInt != other.valueInt) return false
        if (valueString != other.valueString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + surveyQuestionId.hashCode()
        result = 31 * result + chatId.hashCode()
        // A null valueInt adds 0, the same as an answer of 0. The two still differ under equals,
        // which compares the nullable values directly.
        result = 31 * result + (valueInt ?: 0)
        // A null valueString adds 0 to the hash. Editing either value while the answer is in a
        // hash set changes its hash.
        result = 31 * result + (valueString?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SurveyAnswer(id=$id, " +
                "surveyQuestionId=$surveyQuestionId, " +
                "chatId=$chatId, " +
                "valueInt=$valueInt, " +
                "valueString=$valueString)"
    }
}
