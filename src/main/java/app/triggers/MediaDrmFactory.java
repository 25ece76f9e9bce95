/*
 * Provides ExoPlayer with a media DRM for a scheme UUID, falling back to a no-scheme DRM when the
 * platform one cannot be built. It also holds stateless static helpers that convert small integer
 * codes to and from constant names for trigger types, survey statuses, tabs and camera states. The
 * helpers come in strict forms that throw on unknown input and lenient forms that return a marker
 * instead. No helper shares state with another or depends on call order.
 */
package app.triggers;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Log;

import java.util.UUID;

public final class MediaDrmFactory implements ExoMediaDrm.Provider {

    /**
     * Appends both strings in order and returns the builder's whole contents, including any text
     * already in it. The builder stays modified: a builder holding "a" with "b" and "c" returns
     * "abc" and still holds "abc".
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        UnsupportedDrmException failure;
        try {
            // Any failure here leads to the warning and fallback below rather than reaching the
            // caller, so playback setup gets a DRM object either way.
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            failure = e;
        } catch (Exception e) {
            // Exceptions that are not already UnsupportedDrmException are wrapped with the
            // instantiation-error reason.
            failure = new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e);
        }
        Log.w("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        // Fall back to a DRM that supports no scheme
        return new DummyExoMediaDrm();
    }

    /**
     * Strict mapping where 1 gives GEOFENCE and 2 gives DATETIME. Any other code throws a
     * NullPointerException, unlike triggerTypeToString.
     */
    public static String triggerTypeName(int type) {
        if (type == 1) {
            return "GEOFENCE";
        }
        if (type != 2) {
            throw null;
        }
        return "DATETIME";
    }

    /**
     * Strict mapping of codes 1 to 6 to survey status names, for example 4 to SEND. Any other code
     * throws a NullPointerException.
     */
    public static String surveyStatusName(int status) {
        if (status == 1) {
            return "NEW";
        }
        if (status == 2) {
            return "FILLED";
        }
        if (status == 3) {
            return "SAVED";
        }
        if (status == 4) {
            return "SEND";
        }
        if (status == 5) {
            return "CHANGED";
        }
        if (status != 6) {
            throw null;
        }
        return "CHANGED_NOT_FILLED";
    }

    /**
     * For an unknown code this returns the four-letter text "null", not a null reference.
     */
    public static String tabToString(int tab) {
        if (tab == 1) {
            return "INFO_TAB";
        }
        if (tab == 2) {
            return "CHAT_TAB";
        }
        return "null";
    }

    /**
     * Lenient form of triggerTypeName, using the same codes. An unknown code such as 3 yields the
     * text "null" instead of throwing.
     */
    public static String triggerTypeToString(int type) {
        if (type == 1) {
            return "GEOFENCE";
        }
        if (type == 2) {
            return "DATETIME";
        }
        return "null";
    }

    /**
     * Lenient form of surveyStatusName, using the same six codes. An unknown code yields the text
     * "null".
     */
    public static String surveyStatusToString(int status) {
        if (status == 1) {
            return "NEW";
        }
        if (status == 2) {
            return "FILLED";
        }
        if (status == 3) {
            return "SAVED";
        }
        if (status == 4) {
            return "SEND";
        }
        if (status == 5) {
            return "CHANGED";
        }
        if (status == 6) {
            return "CHANGED_NOT_FILLED";
        }
        return "null";
    }

    /**
     * Uses different names from cameraStateNameOrNull for the same codes. For example, 3 gives
     * PHOTO_TAKEN here and TAKING_PICTURE there.
     */
    public static String cameraStateToString(int state) {
        if (state == 1) {
            return "PREPARE_CAMERA";
        }
        if (state == 2) {
            return "CAMERA";
        }
        if (state == 3) {
            return "PHOTO_TAKEN";
        }
        if (state == 4) {
            return "PREVIEW";
        }
        return "null";
    }

    /**
     * Inverse of triggerTypeName. Matching is exact and case-sensitive, so "geofence" throws
     * IllegalArgumentException, and a null name throws NullPointerException.
     */
    public static int triggerTypeValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("GEOFENCE")) {
            return 1;
        }
        if (!name.equals("DATETIME")) {
            throw new IllegalArgumentException("No enum constant com.garnoro.close.model.type.PreloadedChatMessageTriggerType."
                    .concat(name));
        }
        return 2;
    }

    /**
     * Inverse of surveyStatusName, so surveyStatusValueOf(surveyStatusName(4)) returns 4. An
     * unmatched name such as "SENT" throws IllegalArgumentException.
     */
    public static int surveyStatusValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("NEW")) {
            return 1;
        }
        if (name.equals("FILLED")) {
            return 2;
        }
        if (name.equals("SAVED")) {
            return 3;
        }
        if (name.equals("SEND")) {
            return 4;
        }
        if (name.equals("CHANGED")) {
            return 5;
        }
        if (!name.equals("CHANGED_NOT_FILLED")) {
            throw new IllegalArgumentException("No enum constant com.garnoro.close.model.type.SurveyStatus."
                    .concat(name));
        }
        return 6;
    }

    /**
     * The camera screen's state codes (CameraController.cameraState): 1 while the camera opens, 2
     * ready, 3 while a photo is taken, 4 while it is reviewed; null for any other code.
     */
    public static String cameraStateNameOrNull(int state) {
        // Unknown codes such as 0 or 5 give a real null, so callers must check the result.
        switch (state) {
            case 1:
                return "OPENING";
            case 2:
                return "READY";
            case 3:
                return "TAKING_PICTURE";
            case 4:
                return "PICTURE_TAKEN";
            default:
                return null;
        }
    }
}
