/*
 * Records the page index for each carousel page change under the message's carousel id, so that
 * the page can be restored on rebind. For adapter type 2 it also reports the view. A position with
 * no item is logged instead.
 */
package app.chat.click

import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AppLog

class CarouselPageListener(
  val carouselHolder: CarouselViewHolder
) : (Int) -> Unit {

  override fun invoke(position: Int) {
    // The position is made 1-based for tracking and stored back 0-based; for example, page 0 is
    // reported as 1 and stored as 0.
    val carouselPosition = position + 1
    val item = carouselHolder.carouselAdapter.items.getOrNull(carouselPosition - 1)
    if (item != null) {
      val messageUuid = item.chatMessage.carousel

      if (messageUuid != null) {
        carouselHolder.carouselPositionStorage.positions[messageUuid] = carouselPosition - 1
      }

      if (carouselHolder.messageAdapterType == 2) {
        carouselHolder.chatTracker.trackCarouselView(
            item.chatMessage,
            carouselPosition,
            carouselHolder.carouselAdapter.itemCount
        )
      }
    } else {
      AppLog.logException(LogForCrashlyticsException("Should have item data for carousel position: $carouselPosition", null))
    }
  }
}
