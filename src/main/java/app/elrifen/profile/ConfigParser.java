/*
 * Turns a JSON array of profile objects into ProfileData records, one per element. A profile's
 * scalar members become segments, and each object member becomes a section whose scalar members
 * are kept as string properties. Three named non-scalar sub-members are handled on their own:
 * "properties" fills traits and extra property maps, "interactions" yields ProfileEntry records
 * with locale-keyed parameter lists, and "connections" yields LocalizedParams. parseStringLists
 * reads the id/value parameter shape that the last two share. All collections are rebuilt for each
 * profile and handed to the ProfileData constructor.
 */
package app.elrifen.profile;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonList;
import json.JsonMap;
import json.JsonParser;
import json.JsonScalar;
import json.JsonValue;

public final class ConfigParser implements JsonParser<Collection<ProfileJson.ProfileData>> {
    /**
     * Reads a list of objects, each with an "id" string and a "value" array of strings; for
     * example [{"id":"k","value":["a","b"]}] gives {k=[a,b]}. A repeated id keeps the last list.
     */
    public static HashMap<String, List<String>> parseStringLists(JsonList parameters) {
        HashMap<String, List<String>> params = new HashMap<>();
        for (JsonValue param : parameters) {
            JsonMap obj = param.asObject();
            String id = obj.members.get("id").asString();
            List<String> values = new ArrayList<>();
            JsonList arr = obj.members.get("value").asArray();
            for (JsonValue s : arr) values.add(s.asString());
            params.put(id, values);
        }
        return params;
    }

    @Override
    public final ArrayList<ProfileJson.ProfileData> parse(final JsonValue json) throws JsonParseException {
        final ArrayList<ProfileJson.ProfileData> configs = new ArrayList<>();
        // Any root other than a JSON array yields an empty list rather than an error.
        if (!(json instanceof JsonList)) return configs;
        JsonList jsonArray = json.asArray();
        for (JsonValue profile : jsonArray) {
            final HashMap<String, String> segments = new HashMap<>();
            final HashMap<String, List<String>> traits = new HashMap<>();
            // Section scalars and "properties" sub-entries both land in this map, keyed by name.
            HashMap<String, HashMap<String, String>> properties = new HashMap<>();
            final ArrayList<ProfileJson.ProfileEntry> interactions = new ArrayList<>();
            final ArrayList<InteractionContext.LocalizedParams> events = new ArrayList<>();
            JsonMap profileObject = profile.asObject();
            // A member that is not a scalar is read as an object and becomes one section.
            for (Map.Entry<String, JsonValue> entry : profileObject.entrySet()) {
                JsonValue value = entry.getValue();
                final String key = entry.getKey();
                if (value instanceof JsonScalar) {
                    segments.put(key, value.asString());
                } else {
                    final HashMap<String, String> sectionValues = new HashMap<>();
                    for (Map.Entry<String, JsonValue> configEntry : value.asObject().entrySet()) {
                        final JsonValue configValue = configEntry.getValue();
                        final String configKey = configEntry.getKey();
                        // Every scalar member of a section is kept. Only non-scalar members are
                        // matched against the three names, and any other non-scalar member is
                        // ignored.
                        if (configValue instanceof JsonScalar) {
                            sectionValues.put(configKey, configValue.asString());
                        } else if ("properties".equals(configKey)) {
                            for (Map.Entry<String, JsonValue> configsEntry : configValue.asObject().entrySet()) {
                                final JsonValue sectionValue = configsEntry.getValue();
                                final String sectionKey = configsEntry.getKey();
                                // Array-valued entries become string lists in traits; any other
                                // entry is read as an object of string pairs and goes into
                                // properties.
                                if (sectionValue instanceof JsonList) {
                                    final List<String> values = new ArrayList<>();
                                    for (JsonValue sectionElement : sectionValue.asArray())
                                        values.add(sectionElement.asString());
                                    traits.put(sectionKey, values);
                                } else {
                                    final HashMap<String, String> keyValue = new HashMap<>();
                                    for (Map.Entry<String, JsonValue> entriesEntry : sectionValue.asObject().entrySet()) {
                                        final String elementKey = entriesEntry.getKey();
                                        final String elementValue = entriesEntry.getValue().asString();
                                        keyValue.put(elementKey, elementValue);
                                    }
                                    properties.put(sectionKey, keyValue);
                                }
                            }
                        } else if ("interactions".equals(configKey)) {
                            for (JsonValue sectionElement : configValue.asArray()) {
                                if (sectionElement instanceof JsonScalar) {
                                    // A scalar item is stored under the enclosing section key, so
                                    // when there are several scalar items the last one remains.
                                    segments.put(key, sectionElement.asString());
                                } else {
                                    // Defaults apply when a key is absent: empty strings for type,
                                    // typeId and id, and null for source.
                                    String type = "";
                                    String typeId = "";
                                    String id = "";
                                    String source = null;
                                    HashMap<String, HashMap<String, List<String>>> eventParams = new HashMap<>();
                                    for (Map.Entry<String, JsonValue> entriesEntry : sectionElement.asObject().entrySet()) {
                                        final String elementKey = entriesEntry.getKey();
                                        final JsonValue elementValue = entriesEntry.getValue();
                                        if (elementValue instanceof JsonScalar) {
                                            switch (elementKey) {
                                                case "myInteractionTypeId":
                                                    typeId = elementValue.asString();
                                                    break;
                                                case "id":
                                                    id = elementValue.asString();
                                                    break;
                                                case "pluginClass":
                                                    type = elementValue.asString();
                                                    break;
                                                case "defaultLocale":
                                                    source = elementValue.asString();
                                                    break;
                                                case "position":
                                                    elementValue.asString();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            // Matched case-insensitively, so "Parameters" also
                                            // counts. Each element maps its "locale" to the
                                            // id/value lists from its "parameter" array, and a
                                            // repeated locale keeps the last one.
                                            if ("parameters".equalsIgnoreCase(elementKey)) {
                                                for (JsonValue paramsEntity : elementValue.asArray()) {
                                                    JsonMap paramsObj = paramsEntity.asObject();
                                                    String locale = paramsObj.members.get("locale").asString();
                                                    HashMap<String, List<String>> params = parseStringLists(paramsObj.members.get("parameter").asArray());
                                                    eventParams.put(locale, params);
                                                }
                                            }
                                        }
                                    }
                                    // One entry is added per object item, after all of its keys
                                    // are read, in array order.
                                    interactions.add(new ProfileJson.ProfileEntry(id, typeId, type, source, eventParams));
                                }
                            }
                        } else if ("connections".equals(configKey)) {
                            for (JsonValue elementConn : configValue.asArray()) {
                                // Starts empty, so a connection with no parameters array still
                                // produces a LocalizedParams with an empty map.
                                HashMap<String, List<String>> params = new HashMap<>();
                                if (elementConn instanceof JsonScalar) {
                                    segments.put(key, elementConn.asString());
                                } else {
                                    for (Map.Entry<String, JsonValue> entriesEntry : elementConn.asObject().entrySet()) {
                                        final String elementKey = entriesEntry.getKey();
                                        final JsonValue elementValue = entriesEntry.getValue();
                                        if (elementValue instanceof JsonScalar) {
                                            if (elementKey.equals("id")) {
                                                elementValue.asString();
                                            }
                                        } else {
                                            if ("parameters".equalsIgnoreCase(elementKey)) {
                                                for (JsonValue paramObj : elementValue.asArray()) {
                                                    // Each element replaces params, so for parameters
                                                    // [{parameter:[A]},{parameter:[B]}] only B's lists
                                                    // reach the LocalizedParams.
                                                    params = parseStringLists(paramObj.asObject().members.get("parameter").asArray());
                                                }
                                            }
                                        }
                                    }
                                    events.add(new InteractionContext.LocalizedParams(params));
                                }
                            }
                        }
                    }
                    // Written after the section's members are read, so it replaces any
                    // "properties" sub-entry that has the same name as the section.
                    properties.put(key, sectionValues);
                }
            }
            configs.add(new ProfileJson.ProfileData(segments, properties, traits, interactions, events));
        }
        return configs;
    }
}
