/*
 * Swallows an IllegalArgumentException thrown while the inherited ItemLayoutManager decides
 * whether to intercept a touch. It logs the error and returns false, so the touch goes on to the
 * child views.
 */
package com.garnoro.close.ui.library

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.ui.ItemLayoutManager
import app.util.AppLog

class CloseVerticalViewPager(
  ctx: Context,
  attrs: AttributeSet
) : ItemLayoutManager(ctx, attrs) {

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    return try {
      super.onInterceptTouchEvent(event)
    } catch (e: IllegalArgumentException) {
      AppLog.logError("Vertical view pager onInterceptTouchEvent exception", e)
      false
    }
  }
}
