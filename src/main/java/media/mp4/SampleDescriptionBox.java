package media.mp4;

import java.io.IOException;

import stream.BoxReader;

// Sample Description Box
/*
 * <code>
 * aligned(8) abstract class SampleEntry (unsigned int(32) format) extends Box(format){
 *     const unsigned int(8)[6] reserved = 0;
 *     unsigned int(16) data_reference_index;
 * }
 *
 * aligned(8) abstract class VisualSampleEntry(codingname) extends SampleEntry (codingname){
 * unsigned int(16) pre_defined = 0;
 * const unsigned int(16) reserved = 0;
 * unsigned int(32)[3] pre_defined = 0;
 * unsigned int(16) width;
 * unsigned int(16) height;
 * template unsigned int(32) horizresolution = 0x00480000; // 72 dpi
 * template unsigned int(32) vertresolution = 0x00480000; // 72 dpi
 * const unsigned int(32) reserved = 0;
 * template unsigned int(16) frame_count = 1;
 * string[32] compressorname;
 * template unsigned int(16) depth = 0x0018;
 * int(16) pre_defined = -1;
 * }
 * </code>
 */
public final class SampleDescriptionBox extends EntryTableBox<SampleDescriptionBox.VideoSampleEntry> {
    public SampleDescriptionBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
    }

    @Override
    public final DataReferenceEntryBase createEntry(BoxReader r) throws IOException {
        return new VideoSampleEntry(r);
    }

    public final class VideoSampleEntry extends DataReferenceEntryBase {
        public int width;
        public int height;

        /**
         * Six bytes of fixed fields precede width and height.
         */
        public VideoSampleEntry(BoxReader r) throws IOException {
            super(r);

            // preDefined
            r.readUInt16();
            // reserved
            r.readUInt16();
            // predefined
            r.readInt16();
            // Width and height are unsigned 16-bit, so each lies in 0 to 65535.
            width = r.readUInt16();
            height = r.readUInt16();

            // horizontal resolution
            r.readUInt16();
            // vertical reso
            r.readUInt16();
            r.readUInt32();
        }
    }
}
