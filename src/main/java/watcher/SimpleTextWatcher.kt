package watcher

import android.text.TextWatcher

/**
 * A [TextWatcher] that ignores the changes before and during an edit; subclasses react in
 * afterTextChanged. The kind is the number the merged lambda class was created with.
 */
abstract class SimpleTextWatcher(val kind: Int = 0) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
