/*
 * Models one survey question with its value limits and any current answer.
 */
package app.model

import app.triggers.InputWidget

data class SurveyQuestion(
  @JvmField
  val id: Long,
  @JvmField
  val surveyId: Long,
  @JvmField
  val name: String,
  @JvmField
  val description: String,
  @JvmField
  val questionType: String,
  @JvmField
  val minimumValue: Int,
  @JvmField
  val maximumValue: Int,
  @JvmField
  val maximumLength: Int,
  @JvmField
  val valueInt: Int?,
  @JvmField
  val valueString: String?
) {
    /**
     * Uses valueInt if present, otherwise the midpoint of the range. kotlin.math.round sends ties
     * to the even number, so min 1 and max 4 give 2.5, which becomes 2.
     */
    fun getResolvedValue(): Int {
        return this.valueInt ?: kotlin.math.round((this.minimumValue + this.maximumValue) / 2.0).toInt()
    }

    /**
     * questionType must exactly match an InputWidget constant name, case included; any other value
     * becomes UNSUPPORTED.
     */
    fun getInputWidget(): InputWidget {
        return InputWidget.values().firstOrNull { it.name == questionType } ?: InputWidget.UNSUPPORTED
    }
}
