package app.onboarding

import app.analytics.AnalyticsSource

/**
 * Specifies which source is being tracked.
 *
 */
interface TrackingSource : AnalyticsSource
