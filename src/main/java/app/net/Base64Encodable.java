package app.net;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Base64Encodable implements JsonSerializable {
    /**
     * Encodes the given model as base64 JSON, using the default android {@link Base64} flags.
     */
    public static <E extends Base64Encodable> String encodeFrom(E source) throws JSONException {
        // Flag value 0 is Base64.DEFAULT; decode with the same flags.
        return encodeFrom(source, 0);
    }

    /**
     * Encodes the given model as base64 JSON, using the given {@link Base64} flags.
     */
    public static <E extends Base64Encodable> String encodeFrom(E model, int flags)
            throws JSONException {
        return model.encode(flags);
    }

    /**
     * The serialize() result is turned to a JSON string, encoded as UTF-8 bytes, then
     * base64-encoded with the given flags.
     */
    public String encode(int flags) throws JSONException {
        JSONObject serialized = serialize();

        return Base64.encodeToString(serialized.toString().getBytes(HttpConstants.UTF8), flags);
    }
}
