/*
 * A three-valued answer: YES, NO, or UNKNOWN when neither is established.
 */
package app.triggers

enum class TriState {
    YES,
    NO,
    UNKNOWN,
}
