package app.enums;

import android.os.Build;

import java.io.UnsupportedEncodingException;

public final class DeviceFingerprint {
    /**
     * Always 0; the static block sets it before any other step.
     */
    public static final int DEFAULT_VALUE;

    // Builds the device fingerprint from the build fingerprint and serial; the bytes are not kept
    static {
        DEFAULT_VALUE = 0;
        StringBuilder buf = new StringBuilder();

        // The build fingerprint goes first and the serial is appended after it, so the order of
        // the two parts is fixed.
        String values = Build.FINGERPRINT;
        if (values != null)
        {
            buf.append(values);
        }

        String value = null;

        try
        {
            // The field is read by reflection. If any exception occurs it is ignored, so only the
            // fingerprint remains in the buffer.
            value = (String) Build.class.getField("SERIAL").get(null);
        }
        catch(Exception ignored)
        {
            // ignore - can't read serial
        }

        if (value != null)
        {
            buf.append(value);
        }

        String result = buf.toString();
        try
        {
            // Raise encoding exception if needed
            result.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new RuntimeException("UTF-8 encoding not supported");
        }
    }

}
