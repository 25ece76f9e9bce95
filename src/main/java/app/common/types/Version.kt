package app.common.types

/**
 * A version number whose major part is always 1.
 *
 * @property minor the minor part, in 0..255.
 * @property patch the patch part, in 0..255.
 */
class Version(
	val minor: Int,
	val patch: Int,
) : Comparable<Version> {

	val major: Int = 1

	// All three parts packed into one int, so versions compare by a single subtraction.
	val packed: Int

	init {
		// Major is fixed at 1, so only minor or patch can fail this check.
		require(major in 0..255 && minor in 0..255 && patch in 0..255) {
			"Version components are out of range: $major.$minor.$patch"
		}

		// Example: 1.7.21 packs to 65536 + 1792 + 21 = 67349.
		packed = ((major shl 16) + (minor shl 8) + patch)
	}

	override fun compareTo(other: Version): Int {
		// Packed values stay below 2^24, so this subtraction cannot overflow.
		return packed - other.packed
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Version) return false

		return packed == other.packed
	}

	override fun hashCode(): Int {
		return packed
	}

	override fun toString(): String {
		return "$major.$minor.$patch"
	}

	companion object {

		val LATEST = Version(7, 21)

	}

}
