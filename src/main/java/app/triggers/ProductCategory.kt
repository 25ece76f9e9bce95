/*
 * Maps product categories to numeric codes, and UNSUPPORTED takes code 0.
 */
package app.triggers

enum class ProductCategory(
    val code: Long,
) {
    PRODUCT(1401),
    TICKET(1402),
    UNSUPPORTED(0),
}
