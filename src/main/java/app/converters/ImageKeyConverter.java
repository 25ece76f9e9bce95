package app.converters;

import app.triggers.ImageKey;

/**
 * Room type converter: an image key is stored as "TYPE:id" or "TYPE:uuid" (the form migration
 * 48->49 rewrites, for example "TICKET_ARTWORK:1f0c..."); a numeric rest is read back as the id.
 */
public final class ImageKeyConverter {
    public String fromImageKey(ImageKey key) {
        if (key == null) {
            return null;
        }
        return key.getType() + ":" + (key.id != null ? key.id.toString() : key.getUuid());
    }

    public ImageKey toImageKey(String value) {
        if (value == null) {
            return null;
        }
        int colon = value.indexOf(':');
        String type = value.substring(0, colon);
        String rest = value.substring(colon + 1);
        try {
            return new ImageKey(type, Long.parseLong(rest));
        } catch (NumberFormatException e) {
            return new ImageKey(type, rest);
        }
    }
}
