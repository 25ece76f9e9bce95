/*
 * Turns growth in the geofence entity count into a `REQUEST` invitation event.
 */
package app.chat

import app.conversations.InvitationStatus

internal class GeofenceObserver(private val viewModel: ChatViewModel) : (List<Any>?) -> Unit {

  override fun invoke(newGeofenceEntityList: List<Any>?) {
    val size = newGeofenceEntityList!!.size
    // On the first emission there is no earlier count, so only a non-empty list received while
    // refreshing fires. After that, only an increase fires: 2 to 3 emits, and 3 to 2 does not.
    if (viewModel.pendingCount == null) {
      if (size > 0 && viewModel.isRefreshing) {
        viewModel.eventLiveData.value = InvitationStatus.REQUEST
      }
    } else if (size > viewModel.pendingCount!!) {
      viewModel.eventLiveData.value = InvitationStatus.REQUEST
    }
    viewModel.pendingCount = size
  }
}
