package app.net;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Base64Model extends JsonModel {
    public Base64Model(JSONObject serialized) throws JSONException {
        super(serialized);
    }

    /**
     * Parses a model object from its base64 representation, using the default Base64
     * flags ({@link Base64#DEFAULT}).
     */
    public static <T extends Base64Model> T decodeFrom(String modelAsBase64, Class<T> type)
            throws JSONException {
        // Flag value 0 is Base64.DEFAULT.
        return decodeFrom(modelAsBase64, type, 0);
    }

    /**
     * Parses a model object from its base64 representation, decoded with the given flags.
     */
    public static <T extends Base64Model> T decodeFrom(String modelAsBase64, Class<T> type, int flags)
            throws JSONException {
        // The flags must match those used to encode, or decoding may fail or yield different
        // bytes.
        byte[] decoded = Base64.decode(modelAsBase64, flags);
        String json = new String(decoded, HttpConstants.UTF8);
        // Any text that is not a JSON object throws JSONException here.
        return JsonModel.parseFrom(new JSONObject(json), type);
    }
}
