package app.hashing

/**
 * Helpers for the enums that are kept as 1-based int codes (see app.enums.ConstantMappings).
 */
object IntHashes {
    /** The hash of a code is the code itself, so equal codes hash alike. */
    @JvmStatic
    fun hashOf(code: Int): Int = code

    /** All codes of an enum with [count] values: 1 to count. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The position of a 1-based code among its enum's values (code 1 is position 0). */
    @JvmStatic
    fun ordinal(code: Int): Int = code - 1
}
