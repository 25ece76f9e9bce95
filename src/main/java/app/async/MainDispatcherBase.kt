package app.async

import ci.x0_2
import ci.z_2

/**
 * Base type of the main-thread dispatcher that [MainHandlers] creates around a [android.os.Handler].
 */
abstract class MainDispatcherBase() : x0_2(), z_2
