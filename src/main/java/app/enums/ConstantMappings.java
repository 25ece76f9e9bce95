/*
 * Converts between small integer codes and the names, strings, view states, analytics events and
 * numeric values tied to them, using static lookups that share no state because the class has no
 * fields. Several lookups come in matching sets that share one numbering. A strict name method
 * throws on an unknown code, a lenient toString-style method returns the text null instead, and a
 * valueOf method maps a name back to its code. The two event resolvers take a tracking-type code
 * and a TrackingSource, with an optional source code passed through TrackingMappings, and pick an
 * AnalyticsEvent by reference comparison; only one of them logs combinations it cannot resolve. A
 * few string, map and Kotlin helpers complete the class, and its single instance method lets an
 * instance act as an ExoPlayer MediaCodecSelector by delegating to MediaCodecUtil.
 */
package app.enums;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.h_2;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.garnoro.close.utils.LogForCrashlyticsException;

import app.analytics.AnalyticsEvent;
import app.analytics.TrackingMappings;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import app.onboarding.ShareSource;
import app.onboarding.ShareSourceExtended;
import app.onboarding.TrackingSource;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppLog;

/**
 * Only getDecoderInfos and the constructor belong to an instance; every other member is static and
 * never touches one.
 */
public final class ConstantMappings implements MediaCodecSelector {

    /**
     * Maps an Android View visibility constant to this class's visibility-state code: VISIBLE (0)
     * becomes 2, INVISIBLE (4) stays 4 and GONE (8) becomes 3, which are the codes
     * visibilityStateToString names VISIBLE, INVISIBLE and GONE. Code 1 (REMOVED) is never
     * produced here, and any other input throws IllegalArgumentException carrying the offending
     * value.
     */
    public static int toVisibilityState(int visibility) {
        if (visibility == 0) {
            return 2;
        }
        if (visibility == 4) {
            return 4;
        }
        if (visibility == 8) {
            return 3;
        }
        throw new IllegalArgumentException(h_2.n("Unknown visibility ", visibility));
    }

    /**
     * Returns the same state codes as toVisibilityState, but looks at the view's alpha as well as
     * its visibility flag. Only a VISIBLE view is changed by zero alpha. A GONE view with alpha 0
     * still falls through and yields 3, and a VISIBLE view at alpha 0.5 yields 2.
     */
    public static int getVisibilityState(View view) {
        // A fully transparent but visible view counts as invisible
        if (view.getAlpha() == 0.0F) {
            if (view.getVisibility() == 0) {
                return 4;
            }
        }
        // Reached when alpha is non-zero or the view is not VISIBLE. Because the float comparison
        // is exact, even a tiny alpha such as 0.01 counts as visible here.
        return toVisibilityState(view.getVisibility());
    }

    /**
     * Strict lookup for clipboard format codes. Only code 1 is known and yields the MIME type
     * text/plain; any other code reaches throw null and so raises NullPointerException.
     */
    public static String getClipboardFormatText(int format) {
        if (format == 1) {
            return "text/plain";
        }
        throw null;
    }

    /**
     * Reverse lookup of a clipboard format by MIME name, scanning the codes returned by
     * IntHashes.values(1) in array order.
     */
    public static int getClipboardFormatId(String name) throws NoSuchFieldException {
        for (int format : app.hashing.IntHashes.values(1)) {
            // Each code is first passed through getClipboardFormatText, which throws
            // NullPointerException for any code other than 1, so the scan only finishes when every
            // element it reaches is 1.
            getClipboardFormatText(format);
            // The argument is compared with the literal text/plain rather than with the text
            // looked up in the previous step, so for text/plain the first code in the array is
            // returned.
            if ("text/plain".equals(name)) {
                return format;
            }
        }
        // Reached when nothing matched, for example for text/html. The checked
        // NoSuchFieldException makes callers handle the miss, and its message ends with the
        // requested name.
        throw new NoSuchFieldException(StringFormats.concatStrings("No such ClipboardContentFormat: ", name));
    }

    /**
     * Strict lookup for sound-type codes: 1 gives SystemSoundType.click, 2 gives
     * SystemSoundType.alert, and anything else throws NullPointerException through throw null.
     */
    public static String getSoundTypeName(int soundType) {
        if (soundType == 1) {
            return "SystemSoundType.click";
        }
        if (soundType == 2) {
            return "SystemSoundType.alert";
        }
        throw null;
    }

    /**
     * Reverse of getSoundTypeName over the codes in IntHashes.values(2). It returns the first code
     * whose name equals the argument exactly; for example, SystemSoundType.alert yields 2 when
     * that array contains 2.
     */
    public static int getSoundTypeId(String name) throws NoSuchFieldException {
        for (int soundType : app.hashing.IntHashes.values(2)) {
            // getSoundTypeName throws on an unknown code, so an array element outside 1–2 aborts
            // the scan with NullPointerException before any later element is checked.
            if (getSoundTypeName(soundType).equals(name)) {
                return soundType;
            }
        }
        // The comparison uses equals and is therefore case-sensitive, so a name such as
        // SystemSoundType.Click ends here with a checked NoSuchFieldException.
        throw new NoSuchFieldException(StringFormats.concatStrings("No such SoundType: ", name));
    }

    /**
     * Maps a code in currencyValueOf's 1–138 numbering to one of the values 0, 1, 2 or 3. The
     * switch has exactly one case for each code in that range, and anything else, including 0,
     * throws NullPointerException. Most codes give 2. Worked examples: currencyValueOf("EUR") is
     * 38, which gives 2; JPY is 60, which gives 0; KWD is 66, which gives 3; MRO is 79, which
     * gives 1.
     */
    public static int getCharacterCategory(int currency) {
        switch (currency) {
            case 1:
                return 2;
            case 2:
                return 2;
            case 3:
                return 2;
            case 4:
                return 2;
            case 5:
                return 2;
            case 6:
                return 2;
            case 7:
                return 2;
            case 8:
                return 2;
            case 9:
                return 2;
            case 10:
                return 2;
            case 11:
                return 2;
            case 12:
                return 2;
            case 13:
                return 2;
            // Code 14 (BHD under currencyValueOf) is one of six codes that map to 3; the others
            // are 59, 66, 72, 92 and 117.
            case 14:
                return 3;
            case 15:
                return 2;
            case 16:
                return 2;
            case 17:
                return 2;
            case 18:
                return 2;
            case 19:
                return 2;
            case 20:
                return 2;
            case 21:
                return 2;
            case 22:
                return 2;
            case 23:
                return 2;
            case 24:
                return 2;
            case 25:
                return 2;
            case 26:
                return 2;
            case 27:
                return 2;
            case 28:
                return 2;
            case 29:
                return 2;
            // Code 30 is the first of fifteen codes that map to 0: 30, 32, 46, 54, 60, 64, 65, 99,
            // 104, 124, 129, 130, 132, 134 and 135.
            case 30:
                return 0;
            case 31:
                return 2;
            case 32:
                return 0;
            case 33:
                return 2;
            case 34:
                return 2;
            case 35:
                return 2;
            case 36:
                return 2;
            case 37:
                return 2;
            case 38:
                return 2;
            case 39:
                return 2;
            case 40:
                return 2;
            case 41:
                return 2;
            case 42:
                return 2;
            case 43:
                return 2;
            case 44:
                return 2;
            case 45:
                return 2;
            case 46:
                return 0;
            case 47:
                return 2;
            case 48:
                return 2;
            case 49:
                return 2;
            case 50:
                return 2;
            case 51:
                return 2;
            case 52:
                return 2;
            case 53:
                return 2;
            case 54:
                return 0;
            case 55:
                return 2;
            case 56:
                return 2;
            case 57:
                return 2;
            case 58:
                return 2;
            case 59:
                return 3;
            case 60:
                return 0;
            case 61:
                return 2;
            case 62:
                return 2;
            case 63:
                return 2;
            case 64:
                return 0;
            case 65:
                return 0;
            case 66:
                return 3;
            case 67:
                return 2;
            case 68:
                return 2;
            case 69:
                return 2;
            case 70:
                return 2;
            case 71:
                return 2;
            case 72:
                return 3;
            case 73:
                return 2;
            case 74:
                return 2;
            case 75:
                return 2;
            case 76:
                return 2;
            case 77:
                return 2;
            case 78:
                return 2;
            // Code 79 is the only code that maps to 1.
            case 79:
                return 1;
            case 80:
                return 2;
            case 81:
                return 2;
            case 82:
                return 2;
            case 83:
                return 2;
            case 84:
                return 2;
            case 85:
                return 2;
            case 86:
                return 2;
            case 87:
                return 2;
            case 88:
                return 2;
            case 89:
                return 2;
            case 90:
                return 2;
            case 91:
                return 2;
            case 92:
                return 3;
            case 93:
                return 2;
            case 94:
                return 2;
            case 95:
                return 2;
            case 96:
                return 2;
            case 97:
                return 2;
            case 98:
                return 2;
            case 99:
                return 0;
            case 100:
                return 2;
            case 101:
                return 2;
            case 102:
                return 2;
            case 103:
                return 2;
            case 104:
                return 0;
            case 105:
                return 2;
            case 106:
                return 2;
            case 107:
                return 2;
            case 108:
                return 2;
            case 109:
                return 2;
            case 110:
                return 2;
            case 111:
                return 2;
            case 112:
                return 2;
            case 113:
                return 2;
            case 114:
                return 2;
            case 115:
                return 2;
            case 116:
                return 2;
            case 117:
                return 3;
            case 118:
                return 2;
            case 119:
                return 2;
            case 120:
                return 2;
            case 121:
                return 2;
            case 122:
                return 2;
            case 123:
                return 2;
            case 124:
                return 0;
            case 125:
                return 2;
            case 126:
                return 2;
            case 127:
                return 2;
            case 128:
                return 2;
            case 129:
                return 0;
            case 130:
                return 0;
            case 131:
                return 2;
            case 132:
                return 0;
            case 133:
                return 2;
            case 134:
                return 0;
            case 135:
                return 0;
            case 136:
                return 2;
            case 137:
                return 2;
            case 138:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Strict name lookup for sizes 1–3 (SMALL, MEDIUM, LARGE); any other code throws
     * NullPointerException.
     */
    public static String getSizeName(int size) {
        if (size == 1) {
            return "SMALL";
        }
        if (size == 2) {
            return "MEDIUM";
        }
        if (size == 3) {
            return "LARGE";
        }
        throw null;
    }

    /**
     * Strict alignment-name lookup over codes 1–9. alignmentToString returns the same names for
     * the same codes but yields the text null for an unknown code, whereas this method stops
     * execution with NullPointerException.
     */
    public static String getAlignmentName(int alignment) {
        if (alignment == 1) {
            return "ALL";
        }
        if (alignment == 2) {
            return "TOP_LEFT";
        }
        if (alignment == 3) {
            return "TOP_RIGHT";
        }
        if (alignment == 4) {
            return "BOTTOM_LEFT";
        }
        if (alignment == 5) {
            return "BOTTOM_RIGHT";
        }
        if (alignment == 6) {
            return "TOP";
        }
        if (alignment == 7) {
            return "BOTTOM";
        }
        if (alignment == 8) {
            return "LEFT";
        }
        if (alignment == 9) {
            return "RIGHT";
        }
        throw null;
    }

    /**
     * Returns 60 for item type 4 and 0 for every other type from 1 to 8, while codes outside 1–8
     * throw NullPointerException. A result of 0 therefore always comes from a known type, never
     * from an unknown one.
     */
    public static int getFrameDuration(int itemType) {
        if (itemType == 1) {
            return 0;
        }
        if (itemType == 2) {
            return 0;
        }
        if (itemType == 3) {
            return 0;
        }
        if (itemType == 4) {
            return 60;
        }
        if (itemType == 5) {
            return 0;
        }
        if (itemType == 6) {
            return 0;
        }
        if (itemType == 7) {
            return 0;
        }
        if (itemType == 8) {
            return 0;
        }
        throw null;
    }

    /**
     * Returns a fixed long for types 1–3: 0 for type 1, 901 for type 2 and 912 for type 3. Any
     * other type throws NullPointerException. The values are returned as written, without scaling.
     */
    public static long getTimestamp(int type) {
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 901;
        }
        if (type == 3) {
            return 912;
        }
        throw null;
    }

    // Two-byte bitmap header magic ("BM", "BA", "CI", "IC", "PC", "PT")
    public static int getBitmapSignature(int bitmapType) {
        // Uses the same 1–6 numbering as getOs2BitmapName and getBitmapTypeName, so code 1 is the
        // signature paired with BITMAP and Standard, and code 6 the one paired with OS2_POINTER
        // and Monochrome Pointer. Codes outside 1–6 throw NullPointerException.
        if (bitmapType == 1) {
            return 19778;
        }
        if (bitmapType == 2) {
            return 16706;
        }
        if (bitmapType == 3) {
            return 17225;
        }
        if (bitmapType == 4) {
            return 18755;
        }
        if (bitmapType == 5) {
            return 20547;
        }
        if (bitmapType == 6) {
            return 21584;
        }
        throw null;
    }

    /**
     * Strict constant-name lookup for bitmap kinds 1–6. It also supplies the name placed in
     * getBitmapTypeName's error message, and it throws NullPointerException for codes outside that
     * range.
     */
    public static String getOs2BitmapName(int bitmapType) {
        if (bitmapType == 1) {
            return "BITMAP";
        }
        if (bitmapType == 2) {
            return "OS2_BITMAP_ARRAY";
        }
        if (bitmapType == 3) {
            return "OS2_ICON";
        }
        if (bitmapType == 4) {
            return "OS2_COLOR_ICON";
        }
        if (bitmapType == 5) {
            return "OS2_COLOR_POINTER";
        }
        if (bitmapType == 6) {
            return "OS2_POINTER";
        }
        throw null;
    }

    /**
     * Returns a readable label for bitmap kinds 1–6. A code of 0 throws NullPointerException at
     * once. Otherwise the code is shifted to a zero-based index, so kind 1 gives index 0 and the
     * label Standard, and kind 3 gives index 2 and Monochrome Icon.
     */
    public static final String getBitmapTypeName(int bitmapType) {
        if (bitmapType == 0) {
            throw null;
        }
        int index = bitmapType - 1;
        if (index != 0) {
            if (index == 1) {
                return "Bitmap Array";
            }
            if (index == 2) {
                return "Monochrome Icon";
            }
            if (index == 3) {
                return "Color Icon";
            }
            if (index == 4) {
                return "Color Pointer";
            }
            if (index == 5) {
                return "Monochrome Pointer";
            }
            // Any code outside 1–6 lands here. Building the message calls getOs2BitmapName with
            // that same code, which throws NullPointerException, so kind 7 or kind -1 ends in
            // NullPointerException raised from that call.
            throw new IllegalStateException(newStringBuilder("Unimplemented bitmap type ").append(getOs2BitmapName(bitmapType)).toString());
        }
        // Index 0, which is kind 1, is answered here after the outer test fails, not inside the
        // chain above.
        return "Standard";
    }

    /**
     * Strict lookup of the constant name for compression codes 1–12, in the same numbering as
     * getCompressionTypeName; for example, 4 gives BI_BITFIELDS and 8 gives BI_PNG. Other codes
     * throw NullPointerException.
     */
    public static String getCompressionName(int compression) {
        if (compression == 1) {
            return "BI_RGB";
        }
        if (compression == 2) {
            return "BI_RLE8";
        }
        if (compression == 3) {
            return "BI_RLE4";
        }
        if (compression == 4) {
            return "BI_BITFIELDS";
        }
        if (compression == 5) {
            return "BI_HUFFMAN_1D";
        }
        if (compression == 6) {
            return "BI_JPEG";
        }
        if (compression == 7) {
            return "BI_RLE24";
        }
        if (compression == 8) {
            return "BI_PNG";
        }
        if (compression == 9) {
            return "BI_ALPHABITFIELDS";
        }
        if (compression == 10) {
            return "BI_CMYK";
        }
        if (compression == 11) {
            return "BI_CMYKRLE8";
        }
        if (compression == 12) {
            return "BI_CMYKRLE4";
        }
        throw null;
    }

    /**
     * Returns a readable label for compression codes 1–12; for example, 2 gives RLE 8-bit/pixel
     * and 9 gives RGBA Bit Fields. Code 0 skips the switch and reaches throw null.
     */
    public static final String getCompressionTypeName(int compression) {
        if (compression != 0) {
            switch (compression) {
                case 1:
                    return "None";
                case 2:
                    return "RLE 8-bit/pixel";
                case 3:
                    return "RLE 4-bit/pixel";
                case 4:
                    return "Bit Fields";
                case 5:
                    return "Huffman 1D";
                case 6:
                    return "JPEG";
                case 7:
                    return "RLE 24-bit/pixel";
                case 8:
                    return "PNG";
                case 9:
                    return "RGBA Bit Fields";
                case 10:
                    return "CMYK Uncompressed";
                case 11:
                    return "CMYK RLE-8";
                case 12:
                    return "CMYK RLE-4";
                default:
                    // For any other non-zero code, such as 13 or -2, the message is built with
                    // getCompressionName. That method throws NullPointerException for those same
                    // codes, so such codes end in NullPointerException raised from that call.
                    throw new IllegalStateException(newStringBuilder("Unimplemented compression type ").append(getCompressionName(compression)).toString());
            }
        }
        throw null;
    }

    /**
     * Returns whatever IntHashes.values yields for key 15; this class neither inspects nor alters
     * the array.
     */
    public static int[] getFirstValues() {
        return app.hashing.IntHashes.values(15);
    }

    /**
     * Returns whatever IntHashes.values yields for key 9, with nothing added here.
     */
    public static int[] getSecondValues() {
        return app.hashing.IntHashes.values(9);
    }

    /**
     * ORs the three inputs together and always sets the bit with value 128; the OR with 0 leaves
     * the value as it is. For example, 1, 2 and 4 give 7, and 7 | 128 = 135. Inputs that already
     * contain 128 keep it once, so 128, 0 and 0 give 128.
     */
    public static int bitwiseOr(int first, int second, int third) {
        return (((first | second) | third | 0) | 128);
    }

    /**
     * Joins the four parts in argument order by string concatenation, so the ints print in decimal
     * and a null string prints as null. For example, ("w=", 3, ", h=", 4) gives w=3, h=4.
     */
    public static String concatFields(String str, int first, String str2, int second) {
        return str + first + str2 + second;
    }

    /**
     * Appends to the caller's own builder rather than a copy, so the builder keeps the new text
     * afterwards. The return value is the builder's whole content, not just the appended part: a
     * builder holding id= with 7 and ; returns id=7; and now holds id=7; itself.
     */
    public static String appendIntAndString(StringBuilder sb, int value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Creates a fresh StringBuffer, which is synchronized unlike StringBuilder, seeded with str.
     * Per StringBuffer.append, a null str is stored as the four characters null.
     */
    public static StringBuffer newStringBuffer(String str) {
        return new StringBuffer().append(str);
    }

    /**
     * Creates a fresh StringBuilder seeded with str; the error and log messages in
     * getBitmapTypeName, getCompressionTypeName and resolveTrackingEvent are built on it.
     */
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Returns the child of fqName named by the identifier str. str2 is not part of the name; it is
     * the label Kotlin's null check reports if child comes back null, so the argument order
     * (segment first, label last) matters.
     */
    public static FqName childFqName(String str, FqName fqName, String str2) {
        FqName child = fqName.child(Name.identifier(str));
        Intrinsics.checkNotNullExpressionValue(child, str2);
        return child;
    }

    /**
     * Stores four string-to-Integer pairs in the given raw map in argument order, autoboxing the
     * ints; note that the first int comes before the map. HashMap.put replaces earlier values, so
     * a key repeated among the four keeps the last one: keys a, b, a, c with values 1, 2, 3, 4
     * leave a mapped to 3.
     */
    public static void putFourEntries(int first, HashMap hashMap, String str, int second, String str2, int third, String str3, int fourth, String str4) {
        hashMap.put(str, first);
        hashMap.put(str2, second);
        hashMap.put(str3, third);
        hashMap.put(str4, fourth);
    }

    /**
     * Wraps value in a new failure.Other and passes it to the closure exactly once, discarding
     * whatever the closure returns.
     */
    public static void invokeWithInt(int value, kotlin.jvm.functions.Function1 closure) {
        closure.invoke(new failure.Other(value));
    }

    /**
     * Returns normally only when obj is null; any non-null argument, whatever its type, raises
     * ClassCastException.
     */
    public static void checkNull(Object obj) {
        if (!(obj == null)) {
            throw new ClassCastException();
        }
    }

    /**
     * Picks the AnalyticsEvent for the tracking types whose event also depends on where a code or
     * invitation came from. trackingType uses the 1–15 numbering of trackingTypeToString and is
     * switched on as trackingType - 1. Only 3 (ADD_SHOW_SEND_CORRECT), 5 (PRIVACY_ACCEPT) and 15
     * (DONE) can return an event, and every other non-zero type returns null. A trackingType of 0
     * throws NullPointerException. Unlike resolveTrackingEvent, an unmatched combination returns
     * null without logging.
     */
    public static final AnalyticsEvent resolveOnboardingEvent(int trackingType, TrackingSource trackingContext, int sourceType) {
        // These constants are compared with trackingContext by reference (==), so the context must
        // be one of these exact objects to match.
        ShareSourceExtended extendedCode = ShareSourceExtended.CODE;
        ShareSource shareCode = ShareSource.CODE;
        ShareSource shareInvitedByUser = ShareSource.INVITED_BY_USER;
        ShareSourceExtended extendedInvitedByUser = ShareSourceExtended.INVITED_BY_USER;
        // Rejects a null context before any branch runs; without this check a null would fail
        // every comparison and quietly produce null.
        Intrinsics.checkNotNullParameter(trackingContext, "trackingContext");
        AnalyticsEvent analyticsEvent = null;
        if (trackingType == 0) {
            throw null;
        }
        switch (trackingType - 1) {
            case 2:
                // sourceType is translated through TrackingMappings.SOURCE_MAPPING with a
                // one-based index, and 0 maps to -1 without touching the array. A negative value,
                // or one beyond the array length, throws ArrayIndexOutOfBoundsException. The
                // mapped value then selects link (1), clipboard (2) or discovery (3) events, and
                // any other value is handled as manual entry.
                int codeSource = (sourceType == 0 ? -1 : TrackingMappings.SOURCE_MAPPING[sourceType - 1]);
                if (codeSource != 1) {
                    if (codeSource != 2) {
                        // Discovery (mapped value 3) has an event only for ShareSource.CODE, so
                        // the other contexts with that source return null here rather than a
                        // manual-entry event.
                        if (codeSource != 3) {
                            // Manual-entry path, reached for -1 or any mapped value other than
                            // 1–3. Example: trackingType 3, a source mapping to 4 and
                            // ShareSourceExtended.INVITED_BY_USER give
                            // ONBOARDING_INVITED_BY_USER_CODE_MANUALLY.
                            if (trackingContext == extendedCode) {
                                return AnalyticsEvent.ONBOARDING_CODE_ADD_SHOW_MANUALLY;
                            }
                            if (trackingContext == shareCode) {
                                return AnalyticsEvent.ADD_CHAT_CODE_ADD_SHOW_MANUALLY;
                            }
                            if (trackingContext == extendedInvitedByUser) {
                                return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_CODE_MANUALLY;
                            }
                            if (trackingContext == shareInvitedByUser) {
                                return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_CODE_MANUALLY;
                            }
                        } else if (trackingContext == shareCode) {
                            return AnalyticsEvent.ADD_CHAT_CODE_ADD_SHOW_FROM_DISCOVERY;
                        }
                    } else if (trackingContext == extendedCode) {
                        // Clipboard source (mapped value 2) in the onboarding code context. For
                        // example, trackingType 3 with a source mapping to 2 and
                        // ShareSourceExtended.CODE returns this event.
                        return AnalyticsEvent.ONBOARDING_CODE_ADD_SHOW_FROM_CLIPBOARD;
                    } else {
                        if (trackingContext == shareCode) {
                            return AnalyticsEvent.ADD_CHAT_CODE_ADD_SHOW_FROM_CLIPBOARD;
                        }
                        if (trackingContext == extendedInvitedByUser) {
                            return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_CODE_FROM_CB;
                        }
                        if (trackingContext == shareInvitedByUser) {
                            return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_CODE_FROM_CB;
                        }
                    }
                } else if (trackingContext == extendedCode) {
                    // Link source (mapped value 1) in the onboarding code context. The remaining
                    // contexts are tested in the else branch below, in the same order as on the
                    // clipboard path.
                    return AnalyticsEvent.ONBOARDING_CODE_ADD_SHOW_FROM_LINK;
                } else {
                    if (trackingContext == shareCode) {
                        return AnalyticsEvent.ADD_CHAT_CODE_ADD_SHOW_FROM_LINK;
                    }
                    if (trackingContext == extendedInvitedByUser) {
                        return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_CODE_FROM_LNK;
                    }
                    if (trackingContext == shareInvitedByUser) {
                        return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_CODE_FROM_LNK;
                    }
                }
                // Reached when the chosen source had no branch for this context, for example a
                // link source with ShareSourceExtended.EXISTING_CHATS; analyticsEvent is still
                // null.
                return analyticsEvent;
            case 4:
                // Same translation as in the case above, but only the two invited-by-user contexts
                // can match. Link gives a FROM_LNK event, clipboard gives FROM_CB, and every other
                // source, including discovery and -1, gives the BY_INVITATION event.
                int inviteSource = (sourceType == 0 ? -1 : TrackingMappings.SOURCE_MAPPING[sourceType - 1]);
                if (inviteSource != 1) {
                    if (inviteSource != 2) {
                        if (trackingContext == extendedInvitedByUser) {
                            return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_BY_INVITATION;
                        }
                        if (trackingContext == shareInvitedByUser) {
                            return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_BY_INVITATION;
                        }
                    } else if (trackingContext == extendedInvitedByUser) {
                        return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_FROM_CB;
                    } else {
                        if (trackingContext == shareInvitedByUser) {
                            return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_FROM_CB;
                        }
                    }
                } else if (trackingContext == extendedInvitedByUser) {
                    return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_FROM_LNK;
                } else {
                    if (trackingContext == shareInvitedByUser) {
                        return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_FROM_LNK;
                    }
                }
                // Code or existing-chat contexts never match in this case and end here with null.
                return analyticsEvent;
            case 14:
                // For DONE, only a discovery source combined with ShareSource.CODE produces an
                // event. Every other combination returns null, including ShareSource.CODE with a
                // link source.
                int doneSource = (sourceType == 0 ? -1 : TrackingMappings.SOURCE_MAPPING[sourceType - 1]);
                if (doneSource == 3 && trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_DONE_FROM_DISCOVERY;
                }
                return null;
            // Types without a source-dependent event, including unknown non-zero values, return
            // null instead of throwing.
            default:
                return null;
        }
    }

    /** Names the origin of an access code, as the onboarding passes it: 1 link, 2 clipboard, 3 discovery, else entered by hand. */
    public static String sourceName(int sourceType) {
        if (sourceType == 1) {
            return "LINK";
        }
        if (sourceType == 2) {
            return "CLIPBOARD";
        }
        if (sourceType == 3) {
            return "DISCOVERY";
        }
        // Every code other than 1–3, including 0 and negatives, ends here, so this method never
        // throws.
        return "MANUALLY";
    }

    /**
     * Picks the AnalyticsEvent for a tracking step in a given flow context, without regard to any
     * source. trackingType takes values 1–15, as named by trackingTypeToString, and the switch
     * runs on trackingType - 1, so type 1 hits case 0 and type 15 hits case 14. A value of 0
     * throws NullPointerException, and any value above 15 or below 0 throws
     * NoWhenBranchMatchedException. A known type whose context has no event breaks out to the
     * logging at the end and returns null.
     */
    public static final AnalyticsEvent resolveTrackingEvent(int trackingType, TrackingSource trackingContext) {
        ShareSourceExtended extendedCode = ShareSourceExtended.CODE;
        ShareSource shareCode = ShareSource.CODE;
        ShareSource shareInvitedByUser = ShareSource.INVITED_BY_USER;
        ShareSourceExtended extendedExistingChats = ShareSourceExtended.EXISTING_CHATS;
        ShareSourceExtended extendedInvitedByUser = ShareSourceExtended.INVITED_BY_USER;
        ShareSource shareInvitation = ShareSource.INVITATION;
        ShareSourceExtended extendedInvitation = ShareSourceExtended.INVITATION;
        // Checked before the switch, so a null context never reaches the comparisons or the log
        // message.
        Intrinsics.checkNotNullParameter(trackingContext, "trackingContext");
        AnalyticsEvent analyticsEvent = null;
        if (trackingType == 0) {
            throw null;
        }
        switch (trackingType - 1) {
            case 0:
                // START has an event for all seven contexts held in the locals above, onboarding
                // and add-chat alike.
                if (trackingContext == extendedExistingChats) {
                    return AnalyticsEvent.ONBOARDING_EXISTING_CHATS_START;
                }
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_START;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_START;
                }
                if (trackingContext == extendedInvitedByUser) {
                    return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_START;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_START;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_START;
                }
                if (trackingContext == shareInvitedByUser) {
                    return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_START;
                }
                break;
            case 1:
                // NAME_SEND exists only for the four onboarding contexts, so any ShareSource
                // context falls through to the log. Example: type 2 with ShareSource.CODE logs a
                // message naming NAME_SEND and returns null.
                if (trackingContext == extendedExistingChats) {
                    return AnalyticsEvent.ONBOARDING_EXISTING_CHATS_NAME_SEND;
                }
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_NAME_SEND;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_NAME_SEND;
                }
                if (trackingContext == extendedInvitedByUser) {
                    return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_NAME_SEND;
                }
                break;
            case 2:
                // Correct and incorrect code entry (types 3 and 4) apply only to the two CODE
                // contexts, one per flow.
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_ADD_SHOW_SEND_CORRECT;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_ADD_SHOW_SEND_CORRECT;
                }
                break;
            case 3:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_ADD_SHOW_SEND_INCORRECT;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_ADD_SHOW_SEND_INCORRECT;
                }
                break;
            case 4:
                // Privacy acceptance has an event for every context except
                // ShareSourceExtended.EXISTING_CHATS.
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_PRIV_ACCEPT;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_PRIV_ACCEPT;
                }
                if (trackingContext == extendedInvitedByUser) {
                    return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_PRIV_ACCEPT;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_PRIV_ACCEPT;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_PRIV_ACCEPT;
                }
                if (trackingContext == shareInvitedByUser) {
                    return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_PRIV_ACCEPT;
                }
                break;
            case 5:
                // Cases 5 to 13 (types 6 to 14, GROUP_ALONE through SHARE_LINK_CANC) follow one
                // pattern: only the CODE and INVITATION contexts of both flows have events, and
                // invited-by-user or existing-chat contexts are logged.
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_GROUP_ALONE;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_GROUP_ALONE;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_GROUP_ALONE;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_GROUP_ALONE;
                }
                break;
            case 6:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_GROUP_CONTACTS;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_GROUP_CONTACTS;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_GROUP_CONTACTS;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_GROUP_CONTACTS;
                }
                break;
            case 7:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_CONTACTS_CANCEL;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_CONTACTS_CANCEL;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_CONTACTS_CANCEL;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_CONTACTS_CANCEL;
                }
                break;
            case 8:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_CONTACTS_SEARCH;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_CONTACTS_SEARCH;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_CONTACTS_SEARCH;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_CONTACTS_SEARCH;
                }
                break;
            case 9:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_CONTACTS_INVITE;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_CONTACTS_INVITE;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_CONTACTS_INVITE;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_CONTACTS_INVITE;
                }
                break;
            case 10:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_SHARE_SKIP;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_SHARE_SKIP;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_SHARE_SKIP;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_SHARE_SKIP;
                }
                break;
            case 11:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_SHARE_LINK;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_SHARE_LINK;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_SHARE_LINK;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_SHARE_LINK;
                }
                break;
            case 12:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_SHARE_LINK_SUCC;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_SHARE_LINK_SUCC;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_SHARE_LINK_SUCC;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_SHARE_LINK_SUCC;
                }
                break;
            case 13:
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_SHARE_LINK_CANC;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_SHARE_LINK_CANC;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_SHARE_LINK_CANC;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_SHARE_LINK_CANC;
                }
                break;
            case 14:
                // DONE, like START, has an event for all seven contexts.
                if (trackingContext == extendedExistingChats) {
                    return AnalyticsEvent.ONBOARDING_EXISTING_CHATS_DONE;
                }
                if (trackingContext == extendedCode) {
                    return AnalyticsEvent.ONBOARDING_CODE_DONE;
                }
                if (trackingContext == extendedInvitation) {
                    return AnalyticsEvent.ONBOARDING_INVITATION_DONE;
                }
                if (trackingContext == extendedInvitedByUser) {
                    return AnalyticsEvent.ONBOARDING_INVITED_BY_USER_DONE;
                }
                if (trackingContext == shareCode) {
                    return AnalyticsEvent.ADD_CHAT_CODE_DONE;
                }
                if (trackingContext == shareInvitation) {
                    return AnalyticsEvent.ADD_CHAT_INVITATION_DONE;
                }
                if (trackingContext == shareInvitedByUser) {
                    return AnalyticsEvent.ADD_CHAT_INVITED_BY_USER_DONE;
                }
                break;
            default:
                // Reached only for a trackingType above 15 or below 0, because 0 has already been
                // rejected above.
                throw new NoWhenBranchMatchedException();
        }
        // No event exists for this combination; report it instead of failing
        AppLog.INSTANCE.logException(new LogForCrashlyticsException(newStringBuilder("Invalid tracking type and context. Failed to resolve combination of ")
                .append(trackingTypeToString(trackingType)).append(" and ").append(trackingContext).toString(), null));
        // Still null here, because every matching branch returns directly.
        return analyticsEvent;
    }

    /**
     * Strict origin-name lookup for codes 1–4. Unlike chatMessageOriginToString, an unknown code
     * throws NullPointerException here. chatMessageOriginValueOf maps these names back, for
     * example OTHER_USER to 3.
     */
    public static String getChatMessageOriginName(int origin) {
        if (origin == 1) {
            return "SHOW";
        }
        if (origin == 2) {
            return "CHAT";
        }
        if (origin == 3) {
            return "OTHER_USER";
        }
        if (origin != 4) {
            throw null;
        }
        return "APP_USER";
    }

    /**
     * Strict name lookup for queue item types 1–8, the inverse of queueItemTypeValueOf; for
     * example, 5 gives ADD_ENTER_GEOFENCE_EVENT. Unknown codes throw NullPointerException, whereas
     * queueItemTypeToString returns the text null.
     */
    public static String getQueueItemTypeName(int itemType) {
        if (itemType == 1) {
            return "ADD_CHAT_MESSAGE";
        }
        if (itemType == 2) {
            return "ADD_CHAT_MESSAGE_WITH_PHOTO";
        }
        if (itemType == 3) {
            return "ADD_SURVEY_ANSWERS";
        }
        if (itemType == 4) {
            return "GET_USER_PROFILE_PHOTO";
        }
        if (itemType == 5) {
            return "ADD_ENTER_GEOFENCE_EVENT";
        }
        if (itemType == 6) {
            return "ADD_EXIT_GEOFENCE_EVENT";
        }
        if (itemType == 7) {
            return "MARK_CHAT_MESSAGES_AS_RECEIVED";
        }
        if (itemType != 8) {
            throw null;
        }
        return "MARK_CHAT_MESSAGES_AS_READ";
    }

    /**
     * Strict name lookup for transparency modes: 1 is opaque, 2 is transparent, and anything else
     * throws NullPointerException. transparencyModeValueOf is its inverse.
     */
    public static String getTransparencyModeName(int mode) {
        if (mode == 1) {
            return "opaque";
        }
        if (mode != 2) {
            throw null;
        }
        return "transparent";
    }

    /**
     * Names the codes produced by toVisibilityState and getVisibilityState, plus 1 for REMOVED. An
     * unknown code returns the four-letter string null rather than a Java null, so the result can
     * be logged or concatenated without a null check.
     */
    public static String visibilityStateToString(int state) {
        if (state == 1) {
            return "REMOVED";
        }
        if (state == 2) {
            return "VISIBLE";
        }
        if (state == 3) {
            return "GONE";
        }
        if (state == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    /**
     * Names JSON token codes 1–10, from BEGIN_ARRAY to END_DOCUMENT; other codes, including 0,
     * yield the text null.
     */
    public static String jsonTokenToString(int token) {
        if (token == 1) {
            return "BEGIN_ARRAY";
        }
        if (token == 2) {
            return "END_ARRAY";
        }
        if (token == 3) {
            return "BEGIN_OBJECT";
        }
        if (token == 4) {
            return "END_OBJECT";
        }
        if (token == 5) {
            return "NAME";
        }
        if (token == 6) {
            return "STRING";
        }
        if (token == 7) {
            return "NUMBER";
        }
        if (token == 8) {
            return "BOOLEAN";
        }
        if (token == 9) {
            return "NULL";
        }
        if (token == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }

    /**
     * Names run-reason codes 1–3; anything else yields the text null instead of throwing.
     */
    public static String runReasonToString(int reason) {
        if (reason == 1) {
            return "INITIALIZE";
        }
        if (reason == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (reason == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    /**
     * Names tracking types 1–15. Both event resolvers use this numbering and switch on
     * trackingType - 1, so 5 is PRIVACY_ACCEPT and selects case 4 there. resolveTrackingEvent uses
     * this method to name the type in its log message.
     */
    public static String trackingTypeToString(int trackingType) {
        if (trackingType == 1) {
            return "START";
        }
        if (trackingType == 2) {
            return "NAME_SEND";
        }
        if (trackingType == 3) {
            return "ADD_SHOW_SEND_CORRECT";
        }
        if (trackingType == 4) {
            return "ADD_SHOW_SEND_INCORRECT";
        }
        if (trackingType == 5) {
            return "PRIVACY_ACCEPT";
        }
        if (trackingType == 6) {
            return "GROUP_ALONE";
        }
        if (trackingType == 7) {
            return "GROUP_CONTACTS";
        }
        if (trackingType == 8) {
            return "CONTACTS_CANCEL";
        }
        if (trackingType == 9) {
            return "CONTACTS_SEARCH";
        }
        if (trackingType == 10) {
            return "CONTACTS_INVITE";
        }
        if (trackingType == 11) {
            return "SHARE_SKIP";
        }
        if (trackingType == 12) {
            return "SHARE_LINK";
        }
        if (trackingType == 13) {
            return "SHARE_LINK_SUCC";
        }
        if (trackingType == 14) {
            return "SHARE_LINK_CANC";
        }
        if (trackingType == 15) {
            return "DONE";
        }
        return "null";
    }

    /**
     * Names payment-error codes 1–9. Codes outside that range yield the text null, so a caller
     * that logs the result never gets an exception from this method.
     */
    public static String paymentErrorToString(int error) {
        if (error == 1) {
            return "SESSION_UNABLE_TO_START_ADYEN";
        }
        if (error == 2) {
            return "SESSION_UNABLE_TO_START_API";
        }
        if (error == 3) {
            return "SESSION_UNABLE_TO_HANDLE_ADYEN";
        }
        if (error == 4) {
            return "PAYMENT_CANCELLED";
        }
        if (error == 5) {
            return "PAYMENT_ERROR";
        }
        if (error == 6) {
            return "PAYMENT_REFUSED";
        }
        if (error == 7) {
            return "PAYMENT_RECEIVED_PENDING";
        }
        if (error == 8) {
            return "PAYMENT_OPTION_UNSUPPORTED";
        }
        if (error == 9) {
            return "PAYMENT_OFFLINE_FAILED";
        }
        return "null";
    }

    /**
     * Lenient counterpart of getChatMessageOriginName: the same names for 1–4, and the text null
     * for any other code.
     */
    public static String chatMessageOriginToString(int origin) {
        if (origin == 1) {
            return "SHOW";
        }
        if (origin == 2) {
            return "CHAT";
        }
        if (origin == 3) {
            return "OTHER_USER";
        }
        if (origin == 4) {
            return "APP_USER";
        }
        return "null";
    }

    /**
     * Lenient counterpart of getAlignmentName over the same 1–9 codes, returning the text null
     * where that method throws.
     */
    public static String alignmentToString(int alignment) {
        if (alignment == 1) {
            return "ALL";
        }
        if (alignment == 2) {
            return "TOP_LEFT";
        }
        if (alignment == 3) {
            return "TOP_RIGHT";
        }
        if (alignment == 4) {
            return "BOTTOM_LEFT";
        }
        if (alignment == 5) {
            return "BOTTOM_RIGHT";
        }
        if (alignment == 6) {
            return "TOP";
        }
        if (alignment == 7) {
            return "BOTTOM";
        }
        if (alignment == 8) {
            return "LEFT";
        }
        if (alignment == 9) {
            return "RIGHT";
        }
        return "null";
    }

    /**
     * Lenient counterpart of getQueueItemTypeName over the same 1–8 codes, returning the text null
     * where that method throws.
     */
    public static String queueItemTypeToString(int itemType) {
        if (itemType == 1) {
            return "ADD_CHAT_MESSAGE";
        }
        if (itemType == 2) {
            return "ADD_CHAT_MESSAGE_WITH_PHOTO";
        }
        if (itemType == 3) {
            return "ADD_SURVEY_ANSWERS";
        }
        if (itemType == 4) {
            return "GET_USER_PROFILE_PHOTO";
        }
        if (itemType == 5) {
            return "ADD_ENTER_GEOFENCE_EVENT";
        }
        if (itemType == 6) {
            return "ADD_EXIT_GEOFENCE_EVENT";
        }
        if (itemType == 7) {
            return "MARK_CHAT_MESSAGES_AS_RECEIVED";
        }
        if (itemType == 8) {
            return "MARK_CHAT_MESSAGES_AS_READ";
        }
        return "null";
    }

    /**
     * Turns a three-letter currency code into its position in an alphabetical list of 138 codes,
     * from AED = 1 to ZMW = 138; getCharacterCategory switches on this numbering. Matching uses
     * String.equals, so it is exact and case-sensitive, and eur is rejected. A null name throws
     * NullPointerException with its own message, and an unknown name throws
     * IllegalArgumentException that names it.
     */
    public static int currencyValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // The tests run in list order, one per code, so a lookup makes up to 138 string
        // comparisons, and codes late in the alphabet cost the most.
        if (name.equals("AED")) {
            return 1;
        }
        if (name.equals("ALL")) {
            return 2;
        }
        if (name.equals("AMD")) {
            return 3;
        }
        if (name.equals("ANG")) {
            return 4;
        }
        if (name.equals("AOA")) {
            return 5;
        }
        if (name.equals("ARS")) {
            return 6;
        }
        if (name.equals("AUD")) {
            return 7;
        }
        if (name.equals("AWG")) {
            return 8;
        }
        if (name.equals("AZN")) {
            return 9;
        }
        if (name.equals("BAM")) {
            return 10;
        }
        if (name.equals("BBD")) {
            return 11;
        }
        if (name.equals("BDT")) {
            return 12;
        }
        if (name.equals("BGN")) {
            return 13;
        }
        if (name.equals("BHD")) {
            return 14;
        }
        if (name.equals("BMD")) {
            return 15;
        }
        if (name.equals("BND")) {
            return 16;
        }
        if (name.equals("BOB")) {
            return 17;
        }
        if (name.equals("BRL")) {
            return 18;
        }
        if (name.equals("BSD")) {
            return 19;
        }
        if (name.equals("BWP")) {
            return 20;
        }
        if (name.equals("BYN")) {
            return 21;
        }
        if (name.equals("BZD")) {
            return 22;
        }
        if (name.equals("CAD")) {
            return 23;
        }
        if (name.equals("CHF")) {
            return 24;
        }
        if (name.equals("CLP")) {
            return 25;
        }
        if (name.equals("CNY")) {
            return 26;
        }
        if (name.equals("COP")) {
            return 27;
        }
        if (name.equals("CRC")) {
            return 28;
        }
        if (name.equals("CUP")) {
            return 29;
        }
        if (name.equals("CVE")) {
            return 30;
        }
        if (name.equals("CZK")) {
            return 31;
        }
        if (name.equals("DJF")) {
            return 32;
        }
        if (name.equals("DKK")) {
            return 33;
        }
        if (name.equals("DOP")) {
            return 34;
        }
        if (name.equals("DZD")) {
            return 35;
        }
        if (name.equals("EGP")) {
            return 36;
        }
        if (name.equals("ETB")) {
            return 37;
        }
        if (name.equals("EUR")) {
            return 38;
        }
        if (name.equals("FJD")) {
            return 39;
        }
        if (name.equals("FKP")) {
            return 40;
        }
        if (name.equals("GBP")) {
            return 41;
        }
        if (name.equals("GEL")) {
            return 42;
        }
        if (name.equals("GHS")) {
            return 43;
        }
        if (name.equals("GIP")) {
            return 44;
        }
        if (name.equals("GMD")) {
            return 45;
        }
        if (name.equals("GNF")) {
            return 46;
        }
        if (name.equals("GTQ")) {
            return 47;
        }
        if (name.equals("GYD")) {
            return 48;
        }
        if (name.equals("HKD")) {
            return 49;
        }
        if (name.equals("HNL")) {
            return 50;
        }
        if (name.equals("HRK")) {
            return 51;
        }
        if (name.equals("HTG")) {
            return 52;
        }
        if (name.equals("HUF")) {
            return 53;
        }
        if (name.equals("IDR")) {
            return 54;
        }
        if (name.equals("ILS")) {
            return 55;
        }
        if (name.equals("INR")) {
            return 56;
        }
        if (name.equals("ISK")) {
            return 57;
        }
        if (name.equals("JMD")) {
            return 58;
        }
        if (name.equals("JOD")) {
            return 59;
        }
        if (name.equals("JPY")) {
            return 60;
        }
        if (name.equals("KES")) {
            return 61;
        }
        if (name.equals("KGS")) {
            return 62;
        }
        if (name.equals("KHR")) {
            return 63;
        }
        if (name.equals("KMF")) {
            return 64;
        }
        if (name.equals("KRW")) {
            return 65;
        }
        if (name.equals("KWD")) {
            return 66;
        }
        if (name.equals("KYD")) {
            return 67;
        }
        if (name.equals("KZT")) {
            return 68;
        }
        if (name.equals("LAK")) {
            return 69;
        }
        if (name.equals("LBP")) {
            return 70;
        }
        if (name.equals("LKR")) {
            return 71;
        }
        if (name.equals("LYD")) {
            return 72;
        }
        if (name.equals("MAD")) {
            return 73;
        }
        if (name.equals("MDL")) {
            return 74;
        }
        if (name.equals("MKD")) {
            return 75;
        }
        if (name.equals("MMK")) {
            return 76;
        }
        if (name.equals("MNT")) {
            return 77;
        }
        if (name.equals("MOP")) {
            return 78;
        }
        if (name.equals("MRO")) {
            return 79;
        }
        if (name.equals("MUR")) {
            return 80;
        }
        if (name.equals("MVR")) {
            return 81;
        }
        if (name.equals("MWK")) {
            return 82;
        }
        if (name.equals("MXN")) {
            return 83;
        }
        if (name.equals("MYR")) {
            return 84;
        }
        if (name.equals("MZN")) {
            return 85;
        }
        if (name.equals("NAD")) {
            return 86;
        }
        if (name.equals("NGN")) {
            return 87;
        }
        if (name.equals("NIO")) {
            return 88;
        }
        if (name.equals("NOK")) {
            return 89;
        }
        if (name.equals("NPR")) {
            return 90;
        }
        if (name.equals("NZD")) {
            return 91;
        }
        if (name.equals("OMR")) {
            return 92;
        }
        if (name.equals("PAB")) {
            return 93;
        }
        if (name.equals("PEN")) {
            return 94;
        }
        if (name.equals("PGK")) {
            return 95;
        }
        if (name.equals("PHP")) {
            return 96;
        }
        if (name.equals("PKR")) {
            return 97;
        }
        if (name.equals("PLN")) {
            return 98;
        }
        if (name.equals("PYG")) {
            return 99;
        }
        if (name.equals("QAR")) {
            return 100;
        }
        if (name.equals("RON")) {
            return 101;
        }
        if (name.equals("RSD")) {
            return 102;
        }
        if (name.equals("RUB")) {
            return 103;
        }
        if (name.equals("RWF")) {
            return 104;
        }
        if (name.equals("SAR")) {
            return 105;
        }
        if (name.equals("SBD")) {
            return 106;
        }
        if (name.equals("SCR")) {
            return 107;
        }
        if (name.equals("SEK")) {
            return 108;
        }
        if (name.equals("SGD")) {
            return 109;
        }
        if (name.equals("SHP")) {
            return 110;
        }
        if (name.equals("SLL")) {
            return 111;
        }
        if (name.equals("SOS")) {
            return 112;
        }
        if (name.equals("STD")) {
            return 113;
        }
        if (name.equals("SVC")) {
            return 114;
        }
        if (name.equals("SZL")) {
            return 115;
        }
        if (name.equals("THB")) {
            return 116;
        }
        if (name.equals("TND")) {
            return 117;
        }
        if (name.equals("TOP")) {
            return 118;
        }
        if (name.equals("TRY")) {
            return 119;
        }
        if (name.equals("TTD")) {
            return 120;
        }
        if (name.equals("TWD")) {
            return 121;
        }
        if (name.equals("TZS")) {
            return 122;
        }
        if (name.equals("UAH")) {
            return 123;
        }
        if (name.equals("UGX")) {
            return 124;
        }
        if (name.equals("USD")) {
            return 125;
        }
        if (name.equals("UYU")) {
            return 126;
        }
        if (name.equals("UZS")) {
            return 127;
        }
        if (name.equals("VEF")) {
            return 128;
        }
        if (name.equals("VND")) {
            return 129;
        }
        if (name.equals("VUV")) {
            return 130;
        }
        if (name.equals("WST")) {
            return 131;
        }
        if (name.equals("XAF")) {
            return 132;
        }
        if (name.equals("XCD")) {
            return 133;
        }
        if (name.equals("XOF")) {
            return 134;
        }
        if (name.equals("XPF")) {
            return 135;
        }
        if (name.equals("YER")) {
            return 136;
        }
        if (name.equals("ZAR")) {
            return 137;
        }
        // The last code is tested in negated form: anything that is not ZMW at this point is
        // unknown and throws, and ZMW falls through to 138.
        if (!name.equals("ZMW")) {
            throw new IllegalArgumentException("No enum constant com.adyen.checkout.util.internal.CheckoutCurrency."
                    .concat(name));
        }
        return 138;
    }

    /**
     * Parses an origin name back to its code 1–4, the inverse of getChatMessageOriginName; for
     * example, APP_USER gives 4. A null name throws NullPointerException, and any other text,
     * lower-case names included, throws IllegalArgumentException.
     */
    public static int chatMessageOriginValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("SHOW")) {
            return 1;
        }
        if (name.equals("CHAT")) {
            return 2;
        }
        if (name.equals("OTHER_USER")) {
            return 3;
        }
        if (!name.equals("APP_USER")) {
            throw new IllegalArgumentException("No enum constant com.garnoro.close.model.type.ChatMessageOrigin."
                    .concat(name));
        }
        return 4;
    }

    /**
     * Parses a queue item name back to its code 1–8; for example, MARK_CHAT_MESSAGES_AS_RECEIVED
     * gives 7. Null and unknown names fail in the same way as in the other valueOf methods.
     */
    public static int queueItemTypeValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("ADD_CHAT_MESSAGE")) {
            return 1;
        }
        if (name.equals("ADD_CHAT_MESSAGE_WITH_PHOTO")) {
            return 2;
        }
        if (name.equals("ADD_SURVEY_ANSWERS")) {
            return 3;
        }
        if (name.equals("GET_USER_PROFILE_PHOTO")) {
            return 4;
        }
        if (name.equals("ADD_ENTER_GEOFENCE_EVENT")) {
            return 5;
        }
        if (name.equals("ADD_EXIT_GEOFENCE_EVENT")) {
            return 6;
        }
        if (name.equals("MARK_CHAT_MESSAGES_AS_RECEIVED")) {
            return 7;
        }
        if (!name.equals("MARK_CHAT_MESSAGES_AS_READ")) {
            throw new IllegalArgumentException("No enum constant com.garnoro.close.model.type.QueueItemType."
                    .concat(name));
        }
        return 8;
    }

    /**
     * Parses exactly opaque or transparent, in lower case, into 1 or 2. A null name throws
     * NullPointerException, and anything else, such as OPAQUE, throws IllegalArgumentException.
     */
    public static int transparencyModeValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("opaque")) {
            return 1;
        }
        if (!name.equals("transparent")) {
            throw new IllegalArgumentException("No enum constant io.flutter.embedding.android.TransparencyMode."
                    .concat(name));
        }
        return 2;
    }

    /**
     * An instance is needed only where a MediaCodecSelector is expected; there are no fields to
     * set up.
     */
    public ConstantMappings() {}

    /**
     * Delegates decoder discovery to MediaCodecUtil, passing the MIME type and both flags
     * unchanged; in ExoPlayer's interface these flags request a secure decoder and a tunneling
     * decoder. The list comes straight from MediaCodecUtil without filtering or reordering, and a
     * DecoderQueryException from it propagates to the caller.
     */
    @Override
    public List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(str, z, z2);
    }
}
