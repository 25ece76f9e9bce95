/*
 * Reads a table of metadata entries. After the shared entry header, each entry reads a media type,
 * the creation and modification times, quality, stride, duration, timescale, a 32-character name
 * and an extended width and height. Unnamed 16- and 32-bit fields between them are read and
 * discarded.
 */
package media.mp4;

import java.io.IOException;

import stream.BoxReader;

/** Meta tag description box */
public final class MetadataDescriptorBox extends EntryTableBox<MetadataDescriptorBox.MetadataEntry> {
    /** コンストラクタ */
    public MetadataDescriptorBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
    }

    @Override
    public final DataReferenceEntryBase createEntry(BoxReader r) throws IOException {
        return new MetadataEntry(r);
    }

    /**
     * Only built through createEntry, so each entry is bound to the box that read it.
     */
    public final class MetadataEntry extends DataReferenceEntryBase {
        public String  mediaType;
        public int     stride;
        public long    creationTime;
        public long    modificationTime;
        public int     quality;
        public long    duration;
        public long    timescale;
        public String  name;
        public int     extendedWidth;
        public int     extendedHeight;

        public MetadataEntry(BoxReader r) throws IOException {
            super(r);

            // Two 16-bit fields before the media type are read and discarded.
            r.readUInt16();
            r.readUInt16();

            mediaType     = r.readString(4);

            // Times, duration and timescale are unsigned 32-bit values held in long, so values at
            // or above 2^31 stay positive.
            creationTime = r.readUInt32();
            modificationTime = r.readUInt32();

            quality = r.readUInt16();
            stride = r.readUInt16();

            duration = r.readUInt32();
            timescale = r.readUInt32();

            // One 32-bit and one 16-bit field are read and discarded so that the name starts at
            // the right offset.
            r.readUInt32();

            r.readUInt16();

            name = r.readString( 32 );
            extendedWidth      = r.readUInt16();
            extendedHeight      = r.readUInt16();
        }
    }
}
