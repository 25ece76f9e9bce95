package app.conversations

/** What the home space does once it is shown, passed in its arguments (ARGS_KEY_HOME_SPACE_ACTION). */
enum class HomeDestination {
    /** Look up the access code in ARGS_KEY_HOME_SPACE_ACTION_ARGUMENTS and open or join its chat. */
    LOAD_ACCESS_CODE,
    /** Switch to the Discovery tab. */
    DISCOVER,
}
