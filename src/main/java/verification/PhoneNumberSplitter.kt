package verification

object PhoneNumberSplitter {
    val ONE_GROUP_PATTERN = Regex("(\\d{3})")
    val DASHED_PAIR_PATTERN = Regex("(\\d{3})-(\\d{3})")
    val PLAIN_PAIR_PATTERN = Regex("(\\d{3})(\\d{3})")

    // Yields both captured groups only when the pattern has exactly two groups and both are all digits.
    fun splitPhoneNumber(value: String, pattern: Regex): Pair<String, String>? {
        val match = pattern.find(value) ?: return null
        // A match holds the whole match plus one entry per group, so size 3 means exactly two
        // capture groups; ONE_GROUP_PATTERN always yields null.
        if (match.groups.size != 3) return null

        val first = groupOrEmpty(match, 1)
        val second = groupOrEmpty(match, 2)
        // A group that did not take part becomes "", which passes the digit test, so an empty half
        // can still be returned.
        if (!isDigitsOnly(first) || !isDigitsOnly(second)) return null

        return Pair(first, second)
    }

    fun groupOrEmpty(
        match: MatchResult,
        groupIndex: Int,
    ): String = match.groups[groupIndex]?.value.orEmpty()

    /**
     * Char.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
     */
    fun isDigitsOnly(value: String): Boolean = value.all(Char::isDigit)
}
