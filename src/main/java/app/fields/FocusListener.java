/*
 * Receives a boolean whenever a watched field's state flips.
 */
package app.fields;

public interface FocusListener {
    void onFocusChanged(boolean hasFocus);
}
