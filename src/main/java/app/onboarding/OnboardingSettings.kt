package app.onboarding

import android.content.SharedPreferences
import com.squareup.moshi.Moshi

/**
 * Where the onboarding keeps its state: the app's default preferences and the JSON reader/writer
 * for what it stores there.
 */
class OnboardingSettings(
    val preferences: SharedPreferences,
    val moshi: Moshi
)
