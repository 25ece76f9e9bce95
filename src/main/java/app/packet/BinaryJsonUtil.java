/*
 * Converts JSON trees between a form that holds raw byte arrays and a form where each byte array
 * is replaced by a placeholder object that indexes into a separate buffer list. encodeBinary walks
 * arrays and objects recursively, builds new containers and appends every byte array it meets to
 * the caller's list, recording that array's index in the placeholder. decodeBinary walks the same
 * shapes and swaps each placeholder back for the buffer at its index, rewriting the given
 * containers in place. Both methods log a JSONException and return null for the whole call.
 */
package app.packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BinaryJsonUtil {
    public static final Logger logger = Logger.getLogger(BinaryJsonUtil.class.getName());

    /**
     * Example: {"a":[x,y]}, with x and y byte arrays and an empty list, gives
     * {"a":[{"_placeholder":true,"num":0},{"_placeholder":true,"num":1}]} and the list [x,y].
     * Numbering starts at the list's current size, so a list that already has entries gets indexes
     * after them. A null input returns null, and any value that is neither a byte array nor a JSON
     * container is returned as is.
     */
    public static Object encodeBinary(Object data, ArrayList<byte[]> buffers) {
        if (data == null) {
            return null;
        }
        if (data instanceof byte[]) {
            JSONObject place_holder = new JSONObject();
            try {
                place_holder.put("_placeholder", true);
                // The size is read before the add below, so it equals the position the array will
                // occupy in the list.
                place_holder.put("num", buffers.size());
            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting data to JSONObject",e);

                // On this early return the list keeps any arrays that earlier siblings already
                // appended.
                return null;
            }
            byte[] b = ((byte[]) data);
            buffers.add(b);
            return place_holder;
        }
        if (data instanceof JSONArray) {
            JSONArray newJsonArray = new JSONArray();
            JSONArray jsonArray = (JSONArray) data;
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                try {
                    newJsonArray.put(i, encodeBinary(jsonArray.get(i), buffers));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject",e);

                    return null;
                }
            }
            return newJsonArray;
        }
        if (data instanceof JSONObject) {
            JSONObject newJsonObject = new JSONObject();
            JSONObject jsonObject = (JSONObject) data;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    newJsonObject.put(key, encodeBinary(jsonObject.get(key), buffers));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject",e);

                    return null;
                }
            }
            return newJsonObject;
        }
        return data;
    }

    /**
     * Unlike encodeBinary, this method changes the input arrays and objects and returns them; it
     * does not copy them.
     */
    public static Object decodeBinary(Object data, byte[][] buffers) {
        if (data instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) data;
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                try {
                    // Each slot is overwritten with its decoded value, so nested placeholders
                    // become byte arrays inside the original array.
                    jsonArray.put(i, decodeBinary(jsonArray.get(i), buffers));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject",e);

                    return null;
                }
            }
            return jsonArray;
        }
        if (data instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) data;
            // An object whose _placeholder is true counts as a leaf, and its other keys are not
            // walked.
            if (jsonObject.optBoolean("_placeholder")) {
                int num = jsonObject.optInt("num", -1);
                // A missing num gives -1, and any index outside 0 to buffers.length - 1 yields
                // null; for example, num 3 with two buffers yields null.
                return (num >= 0 && num < buffers.length) ? buffers[num] : null;
            }
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    jsonObject.put(key, decodeBinary(jsonObject.get(key), buffers));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject",e);

                    return null;
                }
            }
        }
        return data;
    }
}
