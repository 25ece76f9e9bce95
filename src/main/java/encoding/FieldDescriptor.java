/*
 * Pairs a field name with a map of class-keyed properties. Equality and hashing use both parts, so
 * two descriptors match only when both the name and the property map are equal.
 */
package encoding;

import app.enums.ConstantMappings;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Uses the shared empty map, so the descriptor carries no properties and that map cannot be
     * modified.
     */
    public static FieldDescriptor create(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode() + (name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the property values, without their class keys.
        return ConstantMappings.newStringBuilder("FieldDescriptor{name=").append(name).append(", properties=").append(properties.values()).append("}").toString();
    }
}
