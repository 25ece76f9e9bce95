/*
 * Holds a country code and an integer extension, compared by value.
 */
package app.chat.ui

data class CountryContent(
    val code: String,
    val extension: Int
)
