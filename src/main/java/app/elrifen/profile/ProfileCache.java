package app.elrifen.profile;

import android.app.Application;
import android.content.Context;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import text.CursorHelper;
import viewmodel.ObjectWrapper;

public final class ProfileCache implements Serializable {

    public static final ObjectWrapper LOG = ObjectWrapper.ofString("BC_CACHE");

    /**
     * Property name mapped to a set of cached values.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    public String profileHash = null;

    /**
     * Transient, so it is not written out; a deserialized cache starts out as not dirty.
     */
    public transient boolean dirty = false;

    public ProfileCache() {
        // the created map is not used
        new ConcurrentHashMap();
    }

    /**
     * Stores the given collection of cached property values for the given profile property.
     *
     * @param name
     *            the name of the property for which cached values are being added
     * @param values
     *            the cache property values
     */
    public synchronized void putValues(String name, Collection<String> values) {
        // Blank names and null values are ignored and the cache stays unchanged.
        if (CursorHelper.isBlank(name) || values == null) {
            return;
        }
        // LinkedHashSet removes duplicates and keeps the first-seen order; a later call for the
        // same name replaces the old set.
        final Set<String> valueSet = new LinkedHashSet<String>(values);
        entries.put(name, valueSet);
        dirty = true;
    }

    /**
     * Saves the cache to the internal storage if it has changed since the last save.
     *
     * @param context
     *            Application context, needed to get access to the internal storage.
     */
    public synchronized void save(Application context) {
        synchronized (this) {
            if (!dirty) {
                return;
            }
            // Cleared before writing, so if the write fails the cache is not saved again until the
            // next change.
            dirty = false;
        }
        try {
            // MODE_PRIVATE overwrites the existing file and leaves it readable only by this app.
            try (FileOutputStream fos = context.openFileOutput("bc_cache", Context.MODE_PRIVATE)) {
                try (ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                    oos.writeObject(this);
                }
            }
            LOG.logInfo("Saved cache ");
        } catch (Exception e) {
            // Write errors are only logged and never reach the caller.
            LOG.logErrorWithCause("Saved CommitLog failed: ", e);
        }
    }
}
