/*
 * Generates string ids from the current millisecond time, encoded in a 64-symbol alphabet, and
 * appends a dot plus an encoded counter when called again within the same millisecond, using
 * shared static state.
 */
package app.ids;

import java.util.Date;
import java.util.HashMap;

import util.TextJoiner;

public final class UniqueId {

	public static String lastStamp;
	public static char[] digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray(); // Digit alphabet for encoding numbers.
	public static int base = digits.length;

	public static int nuid = 0;

	public static HashMap indexByChar;

	static {
		indexByChar = new HashMap(base);
		for (int i = 0; i < base; i++) {
			indexByChar.put(digits[i], i);
		}
	}

	public static String encode(long value) {
		final StringBuilder sb = new StringBuilder();
		do {
			sb.insert(0, digits[(int)(value % base)]);
			value /= (long)base;
		} while (value > (long)0);
		return sb.toString();
	}

	public static String nextId() {
		String stamp = encode((new Date()).getTime());
		if (!stamp.equals(lastStamp)) {
			nuid = 0;
			lastStamp = stamp;
		} else {
			// The second call in one millisecond yields stamp.0 and the third stamp.1; the counter
			// resets once the stamp changes.
			stamp = TextJoiner.concat(stamp, ".").append(encode(nuid++)).toString();
		}
		return stamp;
	}

}
