package media.mp4;

import java.io.IOException;

import stream.BoxReader;

/** Data Reference Box */
/*
 * <code>
 * aligned(8) class DataReferenceBox extends FullBox(‘dref’, version = 0, 0) {
 *     unsigned int(32) entry_count;
 *     for (i=1; i <= entry_count; i++) {
 *         DataEntryBox(entry_version, entry_flags) data_entry;
 *     }
 * }
 * </code>
 *
 */
public final class DataReferenceBox extends EntryTableBox<DataReferenceBox.DataReferenceEntry> {
    /**
     * Entries are built inside the base constructor, before this class's constructor body runs.
     * createEntry must therefore not rely on fields set here.
     */
    public DataReferenceBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
    }

    @Override
    public final DataReferenceEntryBase createEntry(BoxReader r) throws IOException {
        return new DataReferenceEntry(r);
    }

    /** Data Entry Box */
    /*
     * <code>
     * aligned(8) class DataEntryUrlBox (bit(24) flags) extends FullBox(‘url ’, version = 0, flags) {
     *     string location;
     * }
     *
     * aligned(8) class DataEntryUrnBox (bit(24) flags) extends FullBox(’urn ’, version = 0, flags) {
     *     string name;
     *     string location;
     * }
     * </code>
     */
    public final class DataReferenceEntry extends DataReferenceEntryBase {
        /**
         * After the common entry header, one more 32-bit word is read and discarded.
         */
        public DataReferenceEntry(BoxReader r) throws IOException {
            super(r);
            r.readUInt32();
        }
    }
}
