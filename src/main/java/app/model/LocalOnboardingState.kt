/*
 * Onboarding status with an optional chat id and close code. Java sees getters here, not fields.
 */
package app.model

data class LocalOnboardingState(val chatId: Long?, val isOnboardingFlow: Boolean, val closeCode: String?)
