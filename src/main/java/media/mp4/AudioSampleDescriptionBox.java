package media.mp4;

import java.io.IOException;

import stream.BoxReader;

/** Audio Sample Description Box */
/*
 * <code>
 * class AACConfigurationBox extends Box(‘esds’) {
 * ES_Descriptor ES;
 * }
 *
 * aligned(8) abstract class SampleEntry (unsigned int(32) format) extends Box(format){
 *     const unsigned int(8)[6] reserved = 0;
 *     unsigned int(16) data_reference_index;
 * }
 *
 * aligned(8) abstract class AudioSampleEntry(codingname) extends SampleEntry (codingname){
 *     const unsigned int(32)[2] reserved = 0;
 *     template unsigned int(16) channelcount=2;
 *     template unsigned int(16) samplesize=16;
 *     unsigned int(16) pre_defined = 0;
 *     const unsigned int(16) reserved = 0 ;
 *     template unsigned int(32) samplerate={ default samplerate of media}<<16;
 * }
 * </code>
 */
public final class AudioSampleDescriptionBox extends EntryTableBox<AudioSampleDescriptionBox.AudioSampleEntry> {
    public AudioSampleDescriptionBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
    }

    @Override
    public final DataReferenceEntryBase createEntry(BoxReader r) throws IOException {
        return new AudioSampleEntry(r);
    }

    public final class AudioSampleEntry extends DataReferenceEntryBase {
        public int channelCount;
        public int sampleSize;
        public int[] versionData;
        public long sampleRate;
        public int compressionId;
        public int packetSize;
        public int[] extraData;
        public String encoderName;

        public AudioSampleEntry(BoxReader r) throws IOException {
            super(r);

            // reserved
            r.skip(8L);
            channelCount = r.readInt16();
            sampleSize = r.readInt16();

            versionData = new int[] {
                    r.readUInt16(),
                    r.readUInt16(),
                    r.readUInt16(), };

            // sample rate
            sampleRate = r.readUInt32();

            r.skip(8L);
            compressionId = r.readUInt16();
            packetSize = r.readUInt16();
            // unused
            r.skip(1L);
            r.skip(2L);

            extraData = new int[] {
                    r.readUInt16(),
                    r.readUInt16(),
                    r.readUInt16(), };
            // length-prefixed name
            encoderName = r.readString(r.readUInt8());
        }
    }
}
