package app.elrifen.profile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Data model of the profile response, together with the parser that has the type adapters for it registered.
 */
public final class ProfileJson {

    /**
     * Captures the generic type Collection<ProfileData>, which a plain class literal cannot
     * express, so an adapter can be registered for it.
     */
    public static final Type COLLECTION_TYPE = new cd.a_2<Collection<ProfileData>>() {}.b;

    public static final wc.i_2 gson;

    static {
        final wc.j_2 builder = new wc.j_2();
        // The same parser is registered for one ProfileData and for a collection of them, so both
        // shapes deserialize through it.
        builder.b(new ConfigParser(), ProfileData.class);
        builder.b(new ConfigParser(), COLLECTION_TYPE);
        // Built once when the class loads; the resulting parser is shared by all callers.
        gson = builder.a();
    }

    /**
     * Container for the data contained in the response. Each list represents the collection of a certain data field in the response.
     */
    public final static class ProfileData {
        /**
         * Raw maps and lists; element types are not checked here.
         */
        public final HashMap properties = new HashMap();
        public final HashMap segments = new HashMap();
        public final HashMap traits = new HashMap();
        public final ArrayList interactions = new ArrayList();
        public final ArrayList events = new ArrayList();

        public ProfileData(HashMap properties, HashMap segments, HashMap traits, ArrayList interactions, ArrayList events) {
            // Copies into the container's own collections, so later changes to the passed maps and
            // lists do not show up here. Null arguments throw.
            this.properties.putAll(properties);
            this.segments.putAll(segments);
            this.traits.putAll(traits);
            this.interactions.addAll(interactions);
            this.events.addAll(events);
        }
    }

    /**
     * Container for an entry of the response. These objects consist of a type, value, label, source and attributes.
     */
    public final static class ProfileEntry {
        public final HashMap attributes = new HashMap();
        public final String type;
        public final String value;
        public final String label;
        public final String source;

        /**
         * The constructor's argument order is type, label, value, source, which differs from the
         * field order.
         */
        public ProfileEntry(String type, String label, String value, String source, HashMap attributes) {
            this.type = type;
            this.value = value;
            this.label = label;
            this.source = source;
            this.attributes.putAll(attributes);
        }
    }
}
