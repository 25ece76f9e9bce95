/*
 * Static helpers that translate small integer codes, numbered from 1, to and from names, plus a
 * few string-building and logging shortcuts. Many of the code-to-name mappers throw
 * NullPointerException through throw null on an unknown code, while C, D, E, F, G and H return the
 * text "null" instead. I, J and K turn names back into the codes of H, A and B by string
 * comparison. a and b do the same for e and f by scanning the codes from IntHashes.values. c, x
 * and k take the same color space codes, and d and y take the same rendering intent codes.
 */
package androidx.activity;

import android.util.Base64;

import com.garnoro.close.utils.LogForCrashlyticsException;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

import app.enums.ConstantMappings;
import app.enums.StringFormats;
import app.hashing.IntHashes;
import app.util.AppLog;

public final class h_2 {
    public h_2() {}

    /**
     * Delegates to IntHashes.values with argument 11, so the array's contents are decided there.
     */
    public static int[] _values() {
        return IntHashes.values(11);
    }

    /**
     * Reverse lookup by comparing each code's string from e(); codes come from IntHashes.values(2),
     * so every one of them must map in e() or e() throws.
     */
    public static int a(String name) throws NoSuchFieldException {
        for (int value : IntHashes.values(2)) {
            // Matching is exact and case-sensitive, so "Brightness.dark" matches code 2 but "dark"
            // does not, and a null name never matches.
            if (e(value).equals(name)) {
                return value;
            }
        }
        throw new NoSuchFieldException(StringFormats.concatStrings("No such Brightness: ", name));
    }

    /**
     * Reverse lookup for f over the codes from IntHashes.values(5); unlike a, it compares
     * null-safely because f returns a null reference for code 1, so a null name resolves to that
     * code when the scanned codes include it.
     */
    public static int b(String name) throws NoSuchFieldException {
        for (int value : IntHashes.values(5)) {
            String encoded = f(value);
            // Two nulls count as a match, and equals is only called on a non-null encoded value,
            // so a null name cannot throw here.
            if (encoded == null && name == null || encoded != null && encoded.equals(name)) {
                return value;
            }
        }
        throw new NoSuchFieldException(StringFormats.concatStrings("No such HapticFeedbackType: ", name));
    }

    /**
     * Mixes a string's hash with an offset and a multiplier in int arithmetic, so large results
     * wrap silently. Example: "ab".hashCode() is 97*31+98 = 3105, so m("ab", 1, 31) is 3106*31 =
     * 96286.
     */
    public static int m(String s, int offset, int factor) {
        return (s.hashCode() + offset) * factor;
    }

    public static String n(String s, int value) {
        return s + value;
    }

    public static String o(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Same as o but with a boxed value; string concatenation renders a null Integer as the text
     * null.
     */
    public static String p(String prefix, Integer value, String suffix) {
        return prefix + value + suffix;
    }

    public static String q(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder rather than a new one, so the builder keeps the added text
     * after return; a builder holding "id=" with 42 and ';' gives "id=42;".
     */
    public static String r(StringBuilder builder, long value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder s(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder t(String s1, int value1, String s2, int value2, String s3) {
        return new StringBuilder().append(s1).append(value1).append(s2).append(value2).append(s3);
    }

    public static StringBuilder u(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * The marker goes through StringBuilder.append(Object), so its toString() text, or null for a
     * null marker, lands between prefix and suffix.
     */
    public static StringBuilder v(String prefix, SimpleTypeMarker marker, String suffix) {
        return new StringBuilder().append(prefix).append(marker).append(suffix);
    }

    /**
     * Wraps message and cause in a LogForCrashlyticsException and passes that wrapper, not the
     * original throwable, to the shared AppLog instance.
     */
    public static void w(String message, Throwable e) {
        AppLog.INSTANCE.logException(new LogForCrashlyticsException(message, e));
    }

    /**
     * Codes 1..6 name queue item states and J is the inverse: A(3) is "PROCESSING" and
     * J("PROCESSING") is 3. Any other code throws NullPointerException.
     */
    public static String A(int n) {
        if (n == 1) return "PREPARING";
        if (n == 2) return "READY";
        if (n == 3) return "PROCESSING";
        if (n == 4) return "CANCELLED";
        if (n == 5) return "FAILED";
        if (n == 6) return "DONE";
        throw null;
    }

    /**
     * Inverse of K for codes 1..3; these names are lower case, unlike most other names here.
     */
    public static String B(int n) {
        if (n == 1) return "surface";
        if (n == 2) return "texture";
        if (n == 3) return "image";
        throw null;
    }

    /**
     * Unknown codes, including 0, yield the four-letter string "null", not a null reference, so a
     * null check cannot detect a bad code.
     */
    public static String C(int n) {
        if (n == 1) return "NONE";
        if (n == 2) return "ADDING";
        if (n == 3) return "REMOVING";
        return "null";
    }

    /**
     * Codes 1..10 name JSON token kinds in order; anything else yields the text "null".
     */
    public static String D(int n) {
        if (n == 1) return "BEGIN_ARRAY";
        if (n == 2) return "END_ARRAY";
        if (n == 3) return "BEGIN_OBJECT";
        if (n == 4) return "END_OBJECT";
        if (n == 5) return "NAME";
        if (n == 6) return "STRING";
        if (n == 7) return "NUMBER";
        if (n == 8) return "BOOLEAN";
        if (n == 9) return "NULL";
        if (n == 10) return "END_DOCUMENT";
        return "null";
    }

    /**
     * Registration states 1..5; the default branch returns the text "null" rather than throwing.
     */
    public static String E(int status) {
        switch (status) {
            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";
            default:
                return "null";
        }
    }

    public static String F(int code) {
        if (code == 1) return "OK";
        if (code == 2) return "BAD_CONFIG";
        if (code == 3) return "AUTH_ERROR";
        return "null";
    }

    /**
     * Error kinds 1..8; this class has no parser for these names, so the mapping only goes from
     * code to name.
     */
    public static String G(int code) {
        if (code == 1) return "NO_SUCH_API_IMAGE_TYPE";
        if (code == 2) return "EMPTY_RETURN_OBJECT";
        if (code == 3) return "VERIFY_USER_WITH_EMPTY_TOKEN";
        if (code == 4) return "QUEUE_ITEM_SURVEY_NOT_FOUND";
        if (code == 5) return "UNKNOWN_RETURN_TYPE";
        if (code == 6) return "DESERIALIZATION_ERROR";
        if (code == 7) return "PUBLIC_IMAGE_ERROR";
        if (code == 8) return "UNKNOWN_OTHER_ERROR";
        return "null";
    }

    public static String H(int value) {
        if (value == 1) return "STRING";
        if (value == 2) return "INT";
        if (value == 3) return "FLOAT";
        if (value == 4) return "BOOL";
        return "null";
    }

    /**
     * Exact, case-sensitive match: a null name throws NullPointerException first, and an unmatched
     * one throws IllegalArgumentException that names the rejected text.
     */
    public static int I(String type) {
        if (type == null) throw new NullPointerException("Name is null");
        if (type.equals("STRING")) return 1;
        if (type.equals("INT")) return 2;
        if (type.equals("FLOAT")) return 3;
        if (type.equals("BOOL")) return 4;
        throw new IllegalArgumentException("No enum constant com.garnoro.close.model.type.ChatStorageType.".concat(type));
    }

    /**
     * Inverse of A, so "READY" gives 2; null and unknown names fail the same way as in I.
     */
    public static int J(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("PREPARING")) return 1;
        if (name.equals("READY")) return 2;
        if (name.equals("PROCESSING")) return 3;
        if (name.equals("CANCELLED")) return 4;
        if (name.equals("FAILED")) return 5;
        if (name.equals("DONE")) return 6;
        throw new IllegalArgumentException("No enum constant com.garnoro.close.model.type.QueueItemStatus.".concat(name));
    }

    /**
     * Inverse of B that matches only the lower-case names, so "SURFACE" is rejected with
     * IllegalArgumentException.
     */
    public static int K(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("surface")) return 1;
        if (name.equals("texture")) return 2;
        if (name.equals("image")) return 3;
        throw new IllegalArgumentException("No enum constant io.flutter.embedding.android.RenderMode.".concat(name));
    }

    /**
     * Only codes 1 and 2 are valid; a relies on this mapping to turn names back into codes.
     */
    public static String e(int n) {
        if (n == 1) return "Brightness.light";
        if (n == 2) return "Brightness.dark";
        throw null;
    }

    /**
     * Code 1 maps to a null reference, not a string, which is why b compares null-safely; codes
     * outside 1..5 throw.
     */
    public static String f(int n) {
        if (n == 1) return null;
        if (n == 2) return "HapticFeedbackType.lightImpact";
        if (n == 3) return "HapticFeedbackType.mediumImpact";
        if (n == 4) return "HapticFeedbackType.heavyImpact";
        if (n == 5) return "HapticFeedbackType.selectionClick";
        throw null;
    }

    /**
     * Codes 1..11 map to text input type names; no reverse lookup exists here.
     */
    public static String g(int n) {
        if (n == 1) return "TextInputType.text";
        if (n == 2) return "TextInputType.datetime";
        if (n == 3) return "TextInputType.name";
        if (n == 4) return "TextInputType.address";
        if (n == 5) return "TextInputType.number";
        if (n == 6) return "TextInputType.phone";
        if (n == 7) return "TextInputType.multiline";
        if (n == 8) return "TextInputType.emailAddress";
        if (n == 9) return "TextInputType.url";
        if (n == 10) return "TextInputType.visiblePassword";
        if (n == 11) return "TextInputType.none";
        throw null;
    }

    /**
     * Short forms of the names from e: i(2) is "dark" where e(2) is "Brightness.dark".
     */
    public static String i(int status) {
        if (status == 1) return "light";
        if (status == 2) return "dark";
        throw null;
    }

    /**
     * Returns its argument unchanged for 1..4 and throws otherwise, so it works as a range check
     * on the code.
     */
    public static int h(int space) {
        if (space == 1) return 1;
        if (space == 2) return 2;
        if (space == 3) return 3;
        if (space == 4) return 4;
        throw null;
    }

    /**
     * Color space codes start at 1. Code 0 throws NullPointerException, and other codes shift to a
     * zero-based index before matching. Example: c(2) gives index 1, "sRGB Color Space", the same
     * code that x(2) names "LCS_sRGB".
     */
    public static final String c(int n) {
        if (n == 0) {
            throw null;
        }
        int index = n - 1;
        if (index == 0) return "Calibrated RGB";
        if (index == 1) return "sRGB Color Space";
        if (index == 2) return "System Default Color Space, sRGB";
        if (index == 3) return "Linked Profile";
        if (index == 4) return "Embedded Profile";
        throw new IllegalStateException(ConstantMappings.newStringBuilder("Unimplemented color space type ").append(x(n)).toString());
    }

    /**
     * Constant names for the same codes that c describes and k maps to signatures; codes outside
     * 1..5 throw.
     */
    public static String x(int space) {
        if (space == 1) return "LCS_CALIBRATED_RGB";
        if (space == 2) return "LCS_sRGB";
        if (space == 3) return "LCS_WINDOWS_COLOR_SPACE";
        if (space == 4) return "PROFILE_LINKED";
        if (space == 5) return "PROFILE_EMBEDDED";
        throw null;
    }

    // Color space type signatures as big-endian four-character codes.
    public static long k(int value) {
        // Code 1 has no signature and yields 0; codes outside 1..5 throw.
        if (value == 1) return 0L;
        if (value == 2) return 1934772034L;
        if (value == 3) return 1466527264L;
        if (value == 4) return 1279872587L;
        if (value == 5) return 1296188740L;
        throw null;
    }

    /**
     * Rendering intents start at 1. Code 0 throws, and the rest shift to a zero-based index.
     * Example: d(3) gives index 2, "Picture, Perceptual", which y(3) names "LCS_GM_IMAGES".
     */
    public static final String d(int intent) {
        if (intent == 0) {
            throw null;
        }
        int nativeIntent = intent - 1;
        if (nativeIntent == 0) return "Graphic, Saturation";
        if (nativeIntent == 1) return "Proof, Relative Colorimetric";
        if (nativeIntent == 2) return "Picture, Perceptual";
        if (nativeIntent == 3) return "Match, Absolute Colorimetric";
        throw new IllegalStateException(ConstantMappings.newStringBuilder("Unimplemented rendering intent ").append(y(intent)).toString());
    }

    /**
     * Maps codes to single-bit flags: 1..19 give 1 << (n - 1), so j(3) is 4, while 20..24 give 1
     * << n, so j(20) is 1048576. Codes outside 1..24 throw.
     */
    public static int j(int intent) {
        if (intent == 1) return 1;
        if (intent == 2) return 2;
        if (intent == 3) return 4;
        if (intent == 4) return 8;
        if (intent == 5) return 16;
        if (intent == 6) return 32;
        if (intent == 7) return 64;
        if (intent == 8) return 128;
        if (intent == 9) return 256;
        if (intent == 10) return 512;
        if (intent == 11) return 1024;
        if (intent == 12) return 2048;
        if (intent == 13) return 4096;
        if (intent == 14) return 8192;
        if (intent == 15) return 16384;
        if (intent == 16) return 32768;
        if (intent == 17) return 65536;
        if (intent == 18) return 131072;
        if (intent == 19) return 262144;
        if (intent == 20) return 1048576;
        if (intent == 21) return 2097152;
        if (intent == 22) return 4194304;
        if (intent == 23) return 8388608;
        if (intent == 24) return 16777216;
        throw null;
    }

    /**
     * Names for the intent codes that d describes; codes outside 1..4 throw.
     */
    public static String y(int intent) {
        if (intent == 1) return "LCS_GM_BUSINESS";
        if (intent == 2) return "LCS_GM_GRAPHICS";
        if (intent == 3) return "LCS_GM_IMAGES";
        if (intent == 4) return "LCS_GM_ABS_COLORIMETRIC";
        throw null;
    }

    /**
     * Maps codes 1..4 to the bit flags 1 << (n - 1), so l(4) is 8 and results can be OR-ed
     * together; other codes throw.
     */
    public static int l(int n) {
        if (n == 1) return 1;
        if (n == 2) return 2;
        if (n == 3) return 4;
        if (n == 4) return 8;
        throw null;
    }

    /**
     * Throwing counterpart of H for the same four type names.
     */
    public static String z(int type) {
        if (type == 1) return "STRING";
        if (type == 2) return "INT";
        if (type == 3) return "FLOAT";
        if (type == 4) return "BOOL";
        throw null;
    }
}
