/*
 * Reads a box made of a four-character format, a 32-bit offset, and then four-character strings up
 * to the box's declared size.
 */
package media.mp4;

import java.io.IOException;
import java.util.ArrayList;

import stream.BoxReader;

public final class StringListBox extends BoxHeader {
    public String                                                                                    format;

    public long                                                                                      offset;

    /** リスト */
    public ArrayList<String>                                                                         items;

    /**
     * コンストラクタ
     *
     * @param r reader
     * @param head header
     * @throws IOException IOException stream
     */
    public StringListBox(BoxReader r, BoxHeader head) throws IOException {
        // Copies size and type from the header that was already read, so the loop below is bounded
        // by the box's declared size.
        super(head);
        format = r.readString(4);
        offset = r.readUInt32();
        items = new ArrayList<String>();
        // Starts at 16, counting the 8-byte header and the 8 bytes just read. A size of 28 gives
        // three strings, at positions 16, 20 and 24. A size of -1 gives none.
        for (long pos = 16; pos < size; pos += 4) {
            items.add(r.readString(4));
        }
    }
}
