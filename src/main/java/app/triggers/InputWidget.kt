/*
 * Enumerates input widget styles, with UNSUPPORTED as the fallback value.
 */
package app.triggers

enum class InputWidget {
    TEXT,
    SLIDER,
    BUTTONS,
    DETAIL_VIEW_SELECTOR,
    UNSUPPORTED,
}
