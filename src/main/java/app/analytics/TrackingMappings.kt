package app.analytics

/**
 * The switch table ConstantMappings.resolveOnboardingEvent reads: the origin of an access code as
 * the onboarding numbers it (index origin - 1: 1 link, 2 clipboard, 3 discovery, 4 typed by hand)
 * to the branch it takes (1 link, 2 clipboard, 3 discovery, any other value typed by hand).
 */
object TrackingMappings {
    @JvmField
    val SOURCE_MAPPING = intArrayOf(1, 2, 3, 4)
}
