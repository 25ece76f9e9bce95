/*
 * ScrollView that stays still until scrollingEnabled is true; while false it never intercepts
 * child touches and refuses a gesture's down event.
 */
package com.garnoro.close.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class ImageSelectorScrollView : ScrollView {

    var scrollingEnabled: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if(ev.action == MotionEvent.ACTION_DOWN) {
            // Refusing ACTION_DOWN keeps the rest of that gesture from this view; other events go
            // to ScrollView as usual.
            scrollingEnabled && super.onTouchEvent(ev)
        } else {
            super.onTouchEvent(ev)
        }
    }
}
