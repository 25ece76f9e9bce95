/*
 * Reads the version, flags and entry count of a table box but no entry bodies, so each counted
 * entry is stored as null.
 */
package media.mp4;

import java.io.IOException;

import stream.BoxReader;

/** Box whose entries are not parsed. */
public final class EmptyEntryBox extends EntryTableBox<EmptyEntryBox.EmptyEntry> {
    public EmptyEntryBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
    }

    @Override
    public final DataReferenceEntryBase createEntry(BoxReader r) throws IOException {
        // Reads nothing, so the stream stays just after the count, and the list fills with
        // entryCount nulls.
        return null;
    }

    public final class EmptyEntry extends DataReferenceEntryBase {
        protected EmptyEntry() throws IOException {
            super(null);
        }
    }
}
