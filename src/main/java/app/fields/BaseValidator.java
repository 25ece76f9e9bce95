/*
 * updateState runs validate, notifies the listener only when the result code changes, and returns
 * whether that code is 1 (valid).
 */
package app.fields;

public abstract class BaseValidator implements Validator {

    public FocusListener listener;
    public int state;

    public final boolean updateState() {
        int newState = validate();
        boolean focusDirection = newState == 1;
        if (state != newState) {
            state = newState;
            listener.onFocusChanged(focusDirection);
        }

        return focusDirection;
    }

}
