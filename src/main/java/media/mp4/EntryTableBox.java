/*
 * Shared reader for boxes holding a counted table. After the version and flags, it reads a 32-bit
 * count and asks the subclass for that many entries, kept in stream order.
 */
package media.mp4;

import java.io.IOException;
import java.util.ArrayList;

import stream.BoxReader;

public abstract class EntryTableBox<T extends DataReferenceEntryBase>
        extends VersionedBox
{
    /**
     * Called from the base constructor, before any subclass field initialisers run. Each call
     * should read exactly one entry so the next one starts in the right place.
     */
    public abstract DataReferenceEntryBase createEntry(BoxReader r) throws IOException;

    public long                               entryCount;

    /** エントリーリスト */
    public ArrayList<T>                       entries;

    public EntryTableBox(BoxReader r, BoxHeader head) throws IOException
    {
        super(r, head);
        entryCount = r.readUInt32();
        entries = new ArrayList<T>();
        for (long i = 0; i < entryCount; i++) {
            @SuppressWarnings("unchecked")
            T entry = (T) createEntry(r);
            entries.add(entry);
        }
    }
}
