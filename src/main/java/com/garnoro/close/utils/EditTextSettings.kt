/*
 * EditText that passes every key event it sees before the input method to an optional listener.
 */
package com.garnoro.close.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextSettings : AppCompatEditText {

    private var keyImeChangeListener: KeyImeChangeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        keyImeChangeListener?.onKeyEvent(event)
        // Returning false leaves the event unhandled, so the input method and normal dispatch
        // still get it.
        return false
    }

    fun setKeyImeChangeListener(listener: KeyImeChangeListener) {
        keyImeChangeListener = listener
    }

    interface KeyImeChangeListener {
        fun onKeyEvent(event: KeyEvent?)
    }
}
