package app.analytics

/**
 * Where a tracked flow started (for instance app.onboarding.TrackingSource); the tracker reads the
 * analytics event for a step from it.
 */
interface AnalyticsSource
