/*
 * Static helpers that turn small 1-based integer codes into display or constant-style names, plus
 * a few string, map and request-enqueue utilities. The lookups fail in one of two ways: some
 * return the four-letter string "null" for an unknown code, while others throw
 * NullPointerException. No state is kept, so the methods can be called in any order from any
 * thread. The only link between methods is that halftoningDescription calls halftoningEnumName
 * while building its error message.
 */
package app.enums;

import com.garnoro.close.api.CloserApiCallback;
import com.garnoro.close.api.base.ApiFailure;
import com.garnoro.close.api.base.BaseApiResponse;
import com.garnoro.close.api.base.BaseApiResponseDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StringFormats {
    /**
     * There are no fields, so an instance carries nothing; every member is used statically.
     */
    public StringFormats() {}

    /**
     * Codes 1 to 4 map to descriptive phrases. Any other code reaches the default branch, which
     * ends in an exception whose message text is built through halftoningEnumName.
     */
    public static String halftoningDescription(int e) {
        switch (e) {
            case  1 -> { return "No Halftoning Algorithm"; }
            case  2 -> { return "Error Diffusion Halftoning"; }
            case  3 -> { return "Processing Algorithm for Noncoded Document Acquisition"; }
            case  4 -> { return "Super-circle Halftoning"; }
            default -> throw new IllegalStateException(
                "Unimplemented " + "rendering halftoning algorithm type " + halftoningEnumName(e)
            );
        }
    }

    /**
     * Plain string concatenation, so a null argument becomes the text "null"; for example
     * concatStrings(null, "x") returns "nullx".
     */
    public static String concatStrings(String str1, String str2) {
        return str1 + str2;
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the added part. A
     * builder holding "a" with str "b" and c ':' returns "ab:", and the builder keeps "ab:"
     * afterwards.
     */
    public static String appendStringAndChar(StringBuilder stringBuilder, String str, char c) {
        stringBuilder.append(str);
        stringBuilder.append(c);

        return stringBuilder.toString();
    }

    /**
     * The list is appended through its toString form, so a list of 1 and 2 with '|' adds "[1, 2]|"
     * to whatever the builder already holds.
     */
    public static String appendListAndChar(StringBuilder stringBuilder, List list, char c) {
        stringBuilder.append(list);
        stringBuilder.append(c);

        return stringBuilder.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending; ("id", 7, "x")
     * holds "id7x".
     */
    public static StringBuilder buildLabel(String str1, int num, String str2) {
        return new StringBuilder().append(str1).append(num).append(str2);
    }

    /**
     * Copying into a fresh HashMap before wrapping means later changes to the argument do not show
     * through the returned read-only view. A null argument fails in the HashMap constructor with
     * NullPointerException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Keys and values are interleaved in the parameter list, and the int keys are boxed to
     * Integer. Puts run in order, so duplicate keys keep the later value: if k1 equals k3, the map
     * ends up with v3 under that key.
     */
    public static void putFourEntries(int k1, HashMap map, String v1, int k2, String v2, int k3, String v3, int k4, String v4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    /**
     * Enqueue runs the request asynchronously and returns at once. A Retrofit Call can be executed
     * only once, so passing a call that has already run throws. sendFn receives the response's DTO
     * type and receiveFn an ApiFailure; the callback object decides which one is invoked.
     */
    public static <T extends BaseApiResponse<D>, D extends BaseApiResponseDto> void registerCloserCallback(Function1<? super D, Unit> sendFn, Function1<? super ApiFailure, Unit> receiveFn, Call<T> registry) {
        registry.enqueue(new CloserApiCallback<>(sendFn, receiveFn));
    }

    /**
     * An unknown code yields the string "null", not a null reference, so callers cannot tell it
     * apart with an == null check.
     */
    public static String taskStateName(int e) {
        switch (e) {
            case  1 -> { return "IDLE"; }
            case  2 -> { return "QUEUING"; }
            case  3 -> { return "QUEUED"; }
            case  4 -> { return "RUNNING"; }
            default -> { return "null"; }
        }
    }

    /**
     * Only codes 1 and 2 are named; anything else gives the string "null".
     */
    public static String resultCodeName(int e) {
        switch (e) {
            case  1 -> { return "OK"; }
            case  2 -> { return "BAD_CONFIG"; }
            default -> { return "null"; }
        }
    }

    /**
     * Codes run from 1 to 61. Code 61 is UNKNOWN_API_ERROR, but codes outside that range, such as
     * 0 or 62, still return the string "null" rather than that label.
     */
    public static String apiErrorName(int e) {
        switch (e) {
            case  1 -> { return "GET_CHAT_MESSAGES_ERROR"; }
            case  2 -> { return "ADD_CHAT_MESSAGE_ERROR"; }
            case  3 -> { return "ADD_CHAT_MESSAGE_WITH_PHOTO_ERROR"; }
            case  4 -> { return "ADD_CHAT_AND_JOIN_ERROR"; }
            case  5 -> { return "JOIN_CHAT_ERROR"; }
            case  6 -> { return "ADD_INVITATIONS_FOR_REGISTERED_USERS_ERROR"; }
            case  7 -> { return "ADD_INVITATIONS_FOR_PHONE_NUMBERS_ERROR"; }
            case  8 -> { return "DELETE_INVITATION_ERROR"; }
            case  9 -> { return "GET_ACTIVE_PHOTO_FILTERS_ERROR"; }
            case  10 -> { return "MARK_CHAT_MESSAGES_AS_RECEIVED_ERROR"; }
            case  11 -> { return "MARK_CHAT_MESSAGES_AS_READ_ERROR"; }
            case  12 -> { return "LEAVE_CHAT_ERROR"; }
            case  13 -> { return "TOO_MANY_USERS_IN_CHAT_ERROR"; }
            case  14 -> { return "GET_ACCESS_CODE_INFO_ERROR"; }
            case  15 -> { return "SHOW_IS_SINGLE_USER_ERROR"; }
            case  16 -> { return "GET_ACCESS_CODE_INFO_SHARE_LINK_NOT_VALID"; }
            case  17 -> { return "CHAT_COULD_NOT_BE_CREATED_ERROR"; }
            case  18 -> { return "USER_WAS_REMOVED_FROM_CHAT_ERROR"; }
            case  19 -> { return "CHAT_DOES_NOT_EXIST_ERROR"; }
            case  20 -> { return "USER_IS_NOT_PART_OF_THIS_CHAT_ERROR"; }
            case  21 -> { return "GET_IMAGE_DATA_ACCESS_DENIED"; }
            case  22 -> { return "GET_IMAGE_DATA_ERROR"; }
            case  23 -> { return "ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER"; }
            case  24 -> { return "ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER_COUNTRY_CODE"; }
            case  25 -> { return "ADD_UNVERIFIED_USER_PHONE_NUMBER_ALREADY_EXISTS"; }
            case  26 -> { return "ADD_UNVERIFIED_USER_TOO_MANY_REGISTRATIONS"; }
            case  27 -> { return "ADD_UNVERIFIED_USER_ERROR"; }
            case  28 -> { return "ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_ID_ERROR"; }
            case  29 -> { return "VERIFY_USER_ERROR"; }
            case  30 -> { return "ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_UNKNOWN_ERROR"; }
            case  31 -> { return "GET_ACCESS_CODE_INFO_SHOW_NOT_FOUND"; }
            case  32 -> { return "SHOW_NOT_FOUND_ERROR"; }
            case  33 -> { return "GET_SURVEY_ERROR"; }
            case  34 -> { return "ADD_SURVEY_ANSWERS_ERROR"; }
            case  35 -> { return "SET_DEVICE_PARAMETERS_ERROR"; }
            case  36 -> { return "GET_RELATED_USERS_ERROR"; }
            case  37 -> { return "GET_ACTIVE_GEOFENCES_ERROR"; }
            case  38 -> { return "GET_HOME_SPACE_ERROR"; }
            case  39 -> { return "SET_USER_PROFILE_PHOTO_ERROR"; }
            case  40 -> { return "SET_USER_NICKNAME_ERROR"; }
            case  41 -> { return "SET_USER_DATE_OF_BIRTH_ERROR"; }
            case  42 -> { return "SET_USER_COUNTRY_CODE_ERROR"; }
            case  43 -> { return "ADD_GEOFENCE_EVENT_ERROR"; }
            case  44 -> { return "GET_USER_ERROR"; }
            case  45 -> { return "GET_REGISTERED_USERS_FROM_CONTACT_LIST_ERROR"; }
            case  46 -> { return "SET_APP_USER_LOCATION_ERROR"; }
            case  47 -> { return "GET_PHOTO_FILTERS_ERROR"; }
            case  48 -> { return "GET_GEOFENCES_ERROR"; }
            case  49 -> { return "SET_APP_USER_ERROR"; }
            case  50 -> { return "DELETE_USER_ERROR"; }
            case  51 -> { return "GET_PRELOADED_CHAT_MESSAGES_ERROR"; }
            case  52 -> { return "MARK_PRELOADED_CHAT_MESSAGES_AS_RECEIVED_ERROR"; }
            case  53 -> { return "START_PAYMENT_SESSION_ERROR"; }
            case  54 -> { return "GET_PURCHASED_ITEM_COLLECTION_ERROR"; }
            case  55 -> { return "SHARE_TICKET_ERROR"; }
            case  56 -> { return "GET_SHOP_PRODUCT_ERROR"; }
            case  57 -> { return "ADD_SHOP_PRODUCT_TO_OPEN_ORDER_ERROR"; }
            case  58 -> { return "CLEAR_OPEN_ORDER_ERROR"; }
            case  59 -> { return "GET_TIMETABLE_ERROR"; }
            case  60 -> { return "SET_SHOW_FLOW_STORAGE_VALUES_ERROR"; }
            case  61 -> { return "UNKNOWN_API_ERROR"; }
            default -> { return "null"; }
        }
    }

    /**
     * Uses the same four labels as clipboardSourceName, but returns "null" for an unknown code
     * where that method throws.
     */
    public static String sourceName(int e) {
        switch (e) {
            case  1 -> { return "CLIPBOARD"; }
            case  2 -> { return "LINK"; }
            case  3 -> { return "DISCOVERY"; }
            case  4 -> { return "UNKNOWN"; }
            default -> { return "null"; }
        }
    }

    /**
     * Rotates the three codes (1 to 2, 2 to 3, 3 to 1), so applying it three times returns the
     * starting code. Any other input throws NullPointerException.
     */
    public static int remapOrdinal(int source) {
        switch (source) {
            case  1 -> { return 2; }
            case  2 -> { return 3; }
            case  3 -> { return 1; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Each name carries its type prefix; code 3, for example, gives
     * "DeviceOrientation.landscapeLeft".
     */
    public static String deviceOrientationName(int e) {
        switch (e) {
            case  1 -> { return "DeviceOrientation.portraitUp"; }
            case  2 -> { return "DeviceOrientation.portraitDown"; }
            case  3 -> { return "DeviceOrientation.landscapeLeft"; }
            case  4 -> { return "DeviceOrientation.landscapeRight"; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Codes 1 to 4 only; anything else throws NullPointerException.
     */
    public static String systemUiModeName(int e) {
        switch (e) {
            case  1 -> { return "SystemUiMode.leanBack"; }
            case  2 -> { return "SystemUiMode.immersive"; }
            case  3 -> { return "SystemUiMode.immersiveSticky"; }
            case  4 -> { return "SystemUiMode.edgeToEdge"; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Code 4 maps to the "none" capitalization, not code 1.
     */
    public static String textCapitalizationName(int e) {
        switch (e) {
            case  1 -> { return "TextCapitalization.characters"; }
            case  2 -> { return "TextCapitalization.words"; }
            case  3 -> { return "TextCapitalization.sentences"; }
            case  4 -> { return "TextCapitalization.none"; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * A table lookup, not a bit test: 1, 2 and 3 give false, 4 and 5 give true, and 6 or 0 throws
     * NullPointerException.
     */
    public static boolean isFlagSet(int flag) {
        switch (flag) {
            case 1, 2, 3 -> { return false; }
            case 4, 5 -> { return true; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Returns 1 to 3 unchanged, so it only acts as a range check; 0 or 4 throws
     * NullPointerException.
     */
    public static int normalizeLevel(int e) {
        switch (e) {
            case  1 -> { return 1; }
            case  2 -> { return 2; }
            case  3 -> { return 3; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Returns lower-case snake_case labels, and code 1 yields the literal label "none".
     */
    public static String syncModeName(int e) {
        switch (e) {
            case  1 -> { return "none"; }
            case  2 -> { return "open_chat"; }
            case  3 -> { return "socket_connection"; }
            case  4 -> { return "socket_event"; }
            case  5 -> { return "push_notification"; }
            case  6 -> { return "polling"; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * A linear map with no clamping, done in float arithmetic. For value 5, min 2, factor 10 and
     * offset 1 the result is (5 - 2) * 10 + 1 = 31. A value below min gives a result below the
     * offset when the factor is positive.
     */
    public static float scaleOffset(float value, float min, float scaleFactor, float scaleOffset) {
        return (value - min) * scaleFactor + scaleOffset;
    }

    /**
     * Same labels as sourceName, but an unknown code throws NullPointerException instead of
     * returning "null".
     */
    public static String clipboardSourceName(int e) {
        switch (e) {
            case  1 -> { return "CLIPBOARD"; }
            case  2 -> { return "LINK"; }
            case  3 -> { return "DISCOVERY"; }
            case  4 -> { return "UNKNOWN"; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Only mode 1 is named; every other mode throws NullPointerException.
     */
    public static String colorModeName(int mode) {
        switch (mode) {
            case 1 -> { return "RGB"; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Besides answering callers, this builds the message text for halftoningDescription's default
     * branch. Codes outside 1 to 4 throw NullPointerException.
     */
    public static String halftoningEnumName(int value) {
        switch (value) {
            case  1 -> { return "NONE"; }
            case  2 -> { return "ERROR_DIFFUSION"; }
            case  3 -> { return "PANDA"; }
            case  4 -> { return "SUPER_CIRCLE"; }
            default -> throw new NullPointerException();
        }
    }

    /**
     * Unknown codes give the string "null", following the same pattern as taskStateName.
     */
    public static String resultStatusName(int e) {
        switch (e) {
            case  1 -> { return "OK"; }
            case  2 -> { return "TRANSIENT_ERROR"; }
            case  3 -> { return "FATAL_ERROR"; }
            case  4 -> { return "INVALID_PAYLOAD"; }
            default -> { return "null"; }
        }
    }

    /**
     * Six stages, numbered 1 to 6 in the order listed; 0 or 7 returns the string "null".
     */
    public static String stageName(int e) {
        switch (e) {
            case  1 -> { return "INITIALIZE"; }
            case  2 -> { return "RESOURCE_CACHE"; }
            case  3 -> { return "DATA_CACHE"; }
            case  4 -> { return "SOURCE"; }
            case  5 -> { return "ENCODE"; }
            case  6 -> { return "FINISHED"; }
            default -> { return "null"; }
        }
    }
}
