package app.model

data class EventTypeTranslation(val eventType: String, val label: String, val translation: String) {
  /**
   * Declared outside the constructor, so equals, hashCode and copy ignore it.
   */
  var lastUsedAt: Long = 0
}
