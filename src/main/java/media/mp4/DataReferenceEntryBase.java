/*
 * Reads the header shared by every table entry: size, a four-character type, six reserved bytes
 * and the reference index.
 */
package media.mp4;

import java.io.IOException;

import stream.BoxReader;

public class DataReferenceEntryBase {
    public String type;

    public DataReferenceEntryBase(BoxReader r) throws IOException {
        // size
        r.readUInt32();
        type = r.readString(4);
        // reserved
        r.skip(6L);
        // data reference index
        r.readUInt16();
    }
}
