package base

/** The base of full-screen activities (onboarding, profile camera). */
open class BaseScreenActivity : BaseActivity()
