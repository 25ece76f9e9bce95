package media.mp4;

import java.io.IOException;

import metadata.MovieInfo;
import stream.BoxReader;

/** Movie Header Box */
/*
 * <code>
 * class MovieHeaderBox extends FullBox(‘mvhd’, version, 0) {
 * if (version==1) {
 *     unsigned int(64) creation_time;
 *     unsigned int(64) modification_time;
 *     unsigned int(32) timescale;
 *     unsigned int(64) duration;
 * } else { // version==0
 *     unsigned int(32)  creation_time;
 *     unsigned int(32)  modification_time;
 *     unsigned int(32)  timescale;
 *     unsigned int(32)  duration;
 * }
 * template int(32) rate = 0x00010000; // typically 1.0
 * template int(16) volume = 0x0100; // typically, full volume
 * const bit(16) reserved = 0;
 * const unsigned int(32)[2] reserved = 0;
 * template int(32)[9] matrix = { 0x00010000,0,0,0,0x00010000,0,0,0,0x400000000 };
 * // Unity matrix
 * bit(32)[6] pre_defined = 0;
 * unsigned int(32) next_track_ID;
 * }
 *
 * class MediaHeaderBox extends FullBox(‘mdhd’, version, 0) {
 * if (version==1) {
 *     unsigned int(64) creation_time;
 *     unsigned int(64) modification_time;
 *     unsigned int(32) timescale;
 *     unsigned int(64) duration;
 * } else { // version==0
 *     unsigned int(32) creation_time;
 *     unsigned int(32) modification_time;
 *     unsigned int(32) timescale;
 *     unsigned int(32) duration;
 * }
 * bit(1) pad = 0;
 * unsigned int(5)[3] language; // ISO-639-2/T language code
 * unsigned int(16) pre_defined = 0;
 * }
 *
 * </code>
 */
public final class MovieHeaderBox extends VersionedBox {
    public long creationTime;
    public long modificationTime;
    public long duration;

    public MovieHeaderBox(BoxReader r, BoxHeader head) throws IOException {
        super(r, head);
        creationTime = r.readUInt32();
        modificationTime = r.readUInt32();
        // timescale
        r.readUInt32();
        duration = r.readUInt32();
        // skip other headers;
        r.readUInt16();
        r.readUInt16();
        MovieInfo.creationTime = creationTime;
        MovieInfo.modificationTime = modificationTime;
        MovieInfo.duration = duration;
    }
}
