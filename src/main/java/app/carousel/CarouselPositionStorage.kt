package app.carousel

/**
 * The page each carousel of the chat list was left on, by message uuid, so a rebound carousel
 * opens on the same page. The constructor's argument is the defaults mask of the compiled
 * caller.
 */
class CarouselPositionStorage(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) {
    val positions = HashMap<String, Int>()
}
