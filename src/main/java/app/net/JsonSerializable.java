package app.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JsonSerializable object is one that provides a way to convert it to a JSONObject.
 *
 */
public interface JsonSerializable {
  /**
   * Returns a {@link JSONObject} that represents this object as a JSON object. This allows easy
   * serialization of the object.
   *
   * @return a {@link JSONObject} that represents this object.
   */
  public JSONObject serialize() throws JSONException;
}
