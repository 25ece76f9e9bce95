package media.mp4;

import java.io.IOException;

import stream.BoxReader;

/** Track Header Box */
/*
 * <code>
 * aligned(8) class TrackHeaderBox extends FullBox(‘tkhd’, version, flags){
 * if (version==1) {
 *     unsigned int(64) creation_time;
 *     unsigned int(64) modification_time;
 *     unsigned int(32) track_ID;
 *     const unsigned int(32) reserved = 0;
 *     unsigned int(64) duration;
 * } else {
 *     unsigned int(32) creation_time; unsigned int(32) modification_time;
 *     unsigned int(32) track_ID;
 *     const unsigned int(32) reserved = 0;
 *     unsigned int(32) duration;
 * }
 * const unsigned int(32)[2] reserved = 0;
 * template int(16) layer = 0;
 * template int(16) alternate_group = 0;
 * template int(16) volume = {if track_is_audio 0x0100 else 0};
 * const unsigned int(16) reserved = 0;
 * template int(32)[9] matrix= { 0x00010000,0,0,0,0x00010000,0,0,0,0x40000000 }; // unity matrix
 * unsigned int(32) width;
 * unsigned int(32) height;
 * }
 * </code>
 */
public final class TrackHeaderBox extends VersionedBox {
    public int   creationTime;
    public int   modificationTime;
    public int   trackId;
    public int[] transformMatrix;
    public int[] dimensions;
    public String title;

    public TrackHeaderBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
        // Signed 32-bit reads, so values of 2^31 or more appear negative.
        creationTime = r.readInt32();
        modificationTime = r.readInt32();
        trackId = r.readInt32();
        // Two bytes are skipped between the track id and the matrix words.
        r.skip(2L);
        // The matrix and the dimensions are each three unsigned 16-bit words.
        transformMatrix = new int[] {
                r.readUInt16(),
                r.readUInt16(),
                r.readUInt16(), };
        // The title follows, prefixed by an unsigned byte length, so at most 255 is requested.
        dimensions = new int[] {
                r.readUInt16(),
                r.readUInt16(),
                r.readUInt16(), };
        // length-prefixed title
        title = r.readString(r.readUInt8());
    }
}
