/*
 * Three looks a form field can be given: error, normal or disabled.
 */
package app.fields;

public interface FieldStyler {
    void showError();

    void showNormal();

    void showDisabled();
}
