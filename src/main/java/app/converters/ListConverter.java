package app.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * Room type converter: a list of strings is stored as a JSON array, for example ["ADYEN"].
 */
public final class ListConverter {
    private final JsonAdapter<List<String>> adapter =
            new Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, String.class));

    public List<String> toList(String json) {
        try {
            return json == null ? null : adapter.fromJson(json);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Never null: a null list is stored as the JSON literal null (the generated DAOs bind it as is). */
    public String fromList(List<String> list) {
        return adapter.toJson(list);
    }
}
