package media.mp4;

import java.io.IOException;
import java.util.ArrayList;

import stream.BoxReader;

// Chunk Offset Box
/*
 * <code>
 * aligned(8) class ChunkOffsetBox extends FullBox(‘stco’, version = 0, 0) {
 *     unsigned int(32) entry_count;
 *     for (i=1; i <= entry_count; i++) {
 *         unsigned int(32) chunk_offset;
 *     }
 * }
 * aligned(8) class ChunkLargeOffsetBox extends FullBox(‘co64’, version = 0, 0) {
 *     unsigned int(32) entry_count;
 *     for (i=1; i <= entry_count; i++) {
 *         unsigned int(64) chunk_offset;
 *     }
 * }
 *
 * </code>
 */
public final class ChunkOffsetBox extends VersionedBox {
    public long                       entryCount;

    public ArrayList<ChunkOffsetEntry> entries;

    public ChunkOffsetBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
        entryCount = r.readUInt32();
        entries = new ArrayList<ChunkOffsetEntry>();
        for (long i = 0; i < entryCount; i++) {
            entries.add(new ChunkOffsetEntry(r));
        }

    }

    public final class ChunkOffsetEntry {
        public long offset;

        public ChunkOffsetEntry(BoxReader r) throws IOException {
            // co64 entries are 64 bits, high word first; stco entries are 32 bits
            offset = "co64".equals(type) ? r.readUInt32() << 32 | r.readUInt32() : r.readUInt32();
        }
    }

}
