/*
 * Base for full boxes: after copying the header, it reads and discards the one-byte version and
 * the three flag bytes.
 */
package media.mp4;

import java.io.IOException;

import stream.BoxReader;

public class VersionedBox extends BoxHeader {
    public VersionedBox(BoxReader r, BoxHeader head) throws IOException {
        super(head);
        // version and flags
        r.readUInt8();
        r.readBytes(3);
    }
}
