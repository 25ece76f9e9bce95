package media.mp4;

import java.io.IOException;

import stream.DataReader;

/** 盒頭 */
public class BoxHeader {
    /** 盒頭長度(Byte) */
    public long size;
    /** 盒頭表示 */
    public String type;

    /**
     * コンストラクタ
     *
     * @param r reader
     * @throws IOException IOException stream
     */
    public BoxHeader(DataReader r) throws IOException {
        size = r.readUInt32();
        type = r.readString(4);
        // Size 0 is stored as -1, marking a box that runs to the end of the file. Size 1 means a
        // 64-bit size follows the type.
        if (size == 0) {
            size = -1;
        } else if (size == 1) {
            // a 64-bit size follows the type
            size = r.readUInt64();
        }
    }

    /**
     * Only size and type are copied.
     */
    public BoxHeader(BoxHeader copy) {
        size = copy.size;
        type = copy.type;
    }
}
