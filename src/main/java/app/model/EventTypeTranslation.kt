/*
 * Holds one event type's label and translation; lastUsedAt is in the class body, so it is left out
 * of equality and copies.
 */
package app.model

data class EventTypeTranslation(@JvmField val eventType: String, @JvmField val label: String, @JvmField val translation: String) {
  @JvmField
  var lastUsedAt: Long = 0
}
