/*
 * An EditText that hands the paste menu action to pasteListener when one is set, instead of
 * inserting the text.
 */
package com.garnoro.close.ui.view

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteActionEditText(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

    var pasteListener: ((String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager.primaryClip
            clipData?.let {
                // Joins the text of all clip items, and an empty result is not passed on.
                val value = StringBuilder().run {
                    (0 until it.itemCount).forEach { index ->
                        append(clipData.getItemAt(index).coerceToText(context))
                    }
                    toString()
                }
                if (value.isNotEmpty()) {
                    pasteListener?.invoke(value)
                }
            }
            // True consumes the paste. With no listener the method returns false and still skips
            // the default paste.
            return pasteListener != null
        }
        return super.onTextContextMenuItem(id)
    }

}
