package app.util

/**
 * Comparator that sorts strings by length with longer strings first.
 *
 * ```kotlin
 * val words = listOf("apple", "banana", "cherry")
 * val sortedWords = words.sortedWith(LongerFirstComparator<String>())
 * println(sortedWords) // Output: ["banana", "cherry", "apple"]
 * ```
 */
class LongerFirstComparator<T> : Comparator<String> {
    /**
     * Lengths are compared in reverse, so longer strings come first. The type parameter is unused.
     */
    override fun compare(o1: String, o2: String): Int =
        o2.length.compareTo(o1.length)
}
