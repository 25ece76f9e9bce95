/*
 * Names a smart access feature by its path, and UNSUPPORTED has an empty path.
 */
package app.triggers

enum class SmartAccessFeature(
    val path: String,
) {
    SMART_ACCESS("smart_access"),
    UNSUPPORTED(""),
}
