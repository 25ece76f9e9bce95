package app.fields;

/**
 * FocusChangeHandler shows a format error only when this returns 3.
 */
public interface Validator {
    /**
     * Returns 1 when the input is valid, 2 when a required value is missing
     * and 3 when the value has an incorrect format.
     */
    int validate();
}
