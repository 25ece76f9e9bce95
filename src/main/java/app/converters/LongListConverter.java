package app.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * Room type converter: a list of ids is stored as a JSON array, for example [1,2].
 */
public final class LongListConverter {
    private final JsonAdapter<List<Long>> adapter =
            new Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, Long.class));

    public List<Long> toList(String json) {
        try {
            return json == null ? null : adapter.fromJson(json);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String fromList(List<Long> list) {
        return list == null ? null : adapter.toJson(list);
    }
}
