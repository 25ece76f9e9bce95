/*
 * Keeps a serializable log of keyed value sets and per-key listener counts, which is written to
 * and read back from an app-private file. Callers change it through increment, clear and merge,
 * and each of these sets the dirty flag. save writes the whole object only when that flag is set,
 * and it clears the flag first. restore rebuilds a log from the file, or returns an empty one.
 * merge drains another log into this one, so two instances can be combined before a save.
 */
package app.elrifen.profile;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import util.StringChecks;
import viewmodel.ObjectWrapper;

public final class CommitLog implements Serializable {
    public static final ObjectWrapper LOG = ObjectWrapper.ofString("BC_COMMITLOG");

    /**
     * Sets by key; the type code each TypedSet carries decides how merge combines it with a stored
     * set.
     */
    public final ConcurrentHashMap<String, TypedSet> typedSets = new ConcurrentHashMap<>();
    /**
     * Keyed by the data string passed to increment; each CountMap holds a running total per
     * listener.
     */
    public final ConcurrentHashMap<String, CountMap> counts = new ConcurrentHashMap<>();
    /**
     * Transient, so a restored log starts clean and is not written again until something changes
     * it.
     */
    public transient boolean dirty = false;

    public final synchronized void markDirty() {
        dirty = true;
    }

    public final void increment(ActivityMonitor.ActivityListener key, String data, int value) {
        synchronized (this) {
            CountMap existing = counts.get(data);
            if (existing != null) {
                existing.add(key, value);
            } else {
                // A new CountMap starts its listener at 1, so only value - 1 is added: a value of
                // 3 stores 3, while a value of 1 or less stores 1.
                CountMap next = new CountMap(key);
                if (value > 1) next.add(key, value - 1);
                counts.put(data, next);
            }
            markDirty();
        }
    }

    public final synchronized void clear() {
        typedSets.clear();
        counts.clear();
        markDirty();
    }

    /**
     * Returns an empty log when the file is missing or unreadable, or when reading or casting
     * throws; the exception is logged, not rethrown.
     */
    public static CommitLog restore(Context context, String filename) {
        CommitLog commitLog = null;
        try {
            File file = new File(context.getFilesDir(), filename);
            if (file.canRead()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    try (ObjectInputStream ois = new ObjectInputStream(fis)) {
                        commitLog = (CommitLog) ois.readObject();
                    }
                }
            }
            if (commitLog != null) {
                int size;
                synchronized (commitLog) {
                    // The logged size counts keys in both maps, so two set keys and one count key
                    // log 3.
                    size = commitLog.typedSets.size() + commitLog.counts.size();
                }
                LOG.logInfo("Restored commitLog: " + size);
                return commitLog;
            }
        } catch (Exception e) {
            LOG.logErrorWithCause("Failed to restore commitlog: ", e);
        }
        return new CommitLog();
    }

    /**
     * Moves everything in other into this log and removes the moved entries from other. WRAPPER
     * sets replace the stored set, TUPLE sets are unioned into it, and counts are added through
     * increment.
     */
    public final void merge(CommitLog other) {
        boolean isEmpty;
        synchronized (other) {
            isEmpty = other.typedSets.isEmpty() && other.counts.isEmpty();
        }

        // Returning early leaves other untouched and avoids marking it dirty.
        if (isEmpty) return;

        Map<String, TypedSet> setSnapshot;
        synchronized (other) {
            setSnapshot = new HashMap<>(other.typedSets);
            // remove(key, value) takes out only an entry still mapped to the snapshotted object,
            // so an entry replaced in other after the copy stays there.
            for (Map.Entry<String, TypedSet> e : setSnapshot.entrySet()) other.typedSets.remove(e.getKey(), e.getValue());
        }

        for (Map.Entry<String, TypedSet> entry : setSnapshot.entrySet()) {
            final String key = entry.getKey();
            final TypedSet otherSet = entry.getValue();

            if (otherSet.type == TypedSet.WRAPPER) {
                // replaces the stored set
                Set<Object> convertedSet = otherSet.snapshot();

                synchronized (this) {
                    // Blank keys are dropped and never stored here, although other still loses
                    // them when they are taken from it.
                    if (StringChecks.isBlank(key)) continue;
                    HashSet<Object> mergedSet = new HashSet<>(convertedSet);
                    TypedSet mergedTypedSet = new TypedSet(TypedSet.WRAPPER, mergedSet);
                    typedSets.put(key, mergedTypedSet);
                    markDirty();
                }
            } else if (otherSet.type == TypedSet.TUPLE) {
                // adds to the stored set
                Set<Object> convertedSet = otherSet.snapshot();

                synchronized (this) {
                    // Same blank-key rule as the WRAPPER branch.
                    if (StringChecks.isBlank(key)) continue;
                    TypedSet existing = typedSets.get(key);
                    if (existing != null) {
                        // The union is built on a copy and then written back under existing's
                        // lock, so readers going through snapshot never see a half-cleared set;
                        // stored {a,b} plus incoming {b,c} becomes {a,b,c}.
                        Set<Object> existingSet = existing.snapshot();
                        existingSet.addAll(convertedSet);
                        synchronized (existing) {
                            existing.values.clear();
                            existing.values.addAll(existingSet);
                        }
                    } else {
                        HashSet<Object> mergedSet = new HashSet<>(convertedSet);
                        TypedSet mergedTypedSet = new TypedSet(TypedSet.TUPLE, mergedSet);
                        typedSets.put(key, mergedTypedSet);
                    }
                    markDirty();
                }
            }
        }

        Map<String, CountMap> countsSnapshot;
        synchronized (other) {
            countsSnapshot = new HashMap<>(other.counts);
            // Counts are taken from other the same way as sets, removing only entries that still
            // match the copy.
            for (Map.Entry<String, CountMap> e : countsSnapshot.entrySet()) other.counts.remove(e.getKey(), e.getValue());
        }

        for (Map.Entry<String, CountMap> countEntry : countsSnapshot.entrySet()) {
            String key = countEntry.getKey();
            CountMap otherCountMap = countEntry.getValue();

            Map<ActivityMonitor.ActivityListener, Integer> totalCountsCopy;
            synchronized (otherCountMap) {
                // Copying under otherCountMap's lock gives a stable view to replay. Each listener
                // total goes through increment, so it is added to an existing key or starts a new
                // one.
                totalCountsCopy = new HashMap<>(otherCountMap.counts);
            }

            for (Map.Entry<ActivityMonitor.ActivityListener, Integer> countEntry2 : totalCountsCopy.entrySet()) {
                increment(countEntry2.getKey(), key, countEntry2.getValue());
            }
        }

        // Marking other dirty makes its next save write the state without the moved entries.
        other.markDirty();
    }

    /**
     * Clears the flag before writing, so a failed write leaves it false, and those changes are
     * written only after another mutation marks the log dirty.
     */
    public final synchronized void save(Application application, String filename) {
        boolean shouldSave;
        synchronized (this) {
            shouldSave = dirty;
            dirty = false;
        }

        if (!shouldSave) return;

        try {
            try (OutputStream fos = application.openFileOutput(filename, Context.MODE_PRIVATE);
                 ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                // Serializes the whole log with both nested maps; the transient dirty flag is not
                // written.
                oos.writeObject(this);
            }
            int size;
            synchronized (this) {
                size = typedSets.size() + counts.size();
            }
            LOG.logInfo("Saved CommitLog: " + size);
        } catch (Exception e) {
            LOG.logErrorWithCause("Saved CommitLog failed: ", e);
        }
    }

    /**
     * An inner class, so each instance holds its enclosing log and is serialized together with it.
     */
    public final class CountMap implements Serializable {
        public final ConcurrentHashMap<ActivityMonitor.ActivityListener, Integer> counts;

        public CountMap(ActivityMonitor.ActivityListener key) {
            counts = new ConcurrentHashMap<>();
            counts.put(key, 1);
        }

        /**
         * Adds value to the listener's total, or starts the total at value when the listener is
         * absent.
         */
        public final synchronized void add(ActivityMonitor.ActivityListener key, int value) {
            Integer existing = counts.get(key);
            if (existing == null) {
                counts.put(key, value);
            } else {
                counts.put(key, existing + value);
            }
        }
    }

    public final class TypedSet implements Serializable {
        static final int TUPLE = 1;
        static final int WRAPPER = 2;
        public final int type;
        public final LinkedHashSet<Object> values;

        /**
         * Copies the given set into a new LinkedHashSet owned by this object, so later changes to
         * the caller's HashSet do not reach it.
         */
        public TypedSet(int type, HashSet<Object> values) {
            this.values = new LinkedHashSet<>();
            this.type = type;
            this.values.addAll(values);
        }

        /**
         * Returns a fresh copy taken under this object's lock, so callers may change the copy
         * freely.
         */
        public final synchronized LinkedHashSet<Object> snapshot() {
            return new LinkedHashSet<>(values);
        }
    }
}
