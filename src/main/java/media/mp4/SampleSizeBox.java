package media.mp4;

import java.io.IOException;

import stream.BoxReader;

/** Sample Size Box */
/**
 * <code>aligned(8) class SampleSizeBox extends FullBox(‘stsz’, version = 0, 0) { unsigned int(32) sample_size;
 * unsigned int(32) sample_count; if (sample_size==0) { for (i=1; i <= sample_count; i++) { unsigned int(32)
 * entry_size; } } } aligned(8) class CompactSampleSizeBox extends FullBox(‘stz2’, version = 0, 0) { unsigned int(24)
 * reserved; unsigned int(8) field_size; unsigned int(32) sample_count; for (i=1; i <= sample_count; i++) { unsigned
 * int(field_size) entry_size; } } </code>
 */
public final class SampleSizeBox extends EntryTableBox<SampleSizeBox.SampleSizeEntry> {
    public SampleSizeBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
    }

    @Override
    public final DataReferenceEntryBase createEntry(BoxReader r) throws IOException {
        return new SampleSizeEntry(r);
    }

    public final class SampleSizeEntry extends DataReferenceEntryBase {
        public int sampleSize;

        /**
         * Beyond the 16-byte common header this reads 4 + 2 + 2 + 2 + 1 + 1 = 12 bytes, so each
         * entry consumes 28.
         */
        public SampleSizeEntry(BoxReader r) throws IOException {
            super(r);

            r.skip(4L);
            // This is a signed read, so sizes above 32767 come back negative.
            sampleSize = r.readInt16();
            // sampleCount
            r.readInt16();
            r.readInt16();
            r.readByte();
            r.skip(1L);
        }
    }
}
