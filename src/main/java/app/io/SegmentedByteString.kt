/*
 * Represents a byte string split across several arrays and uses directory to map a logical
 * position to a segment and an index inside that segment's array. Whole-content operations such as
 * base64, hex, toString and lowercasing first flatten the bytes with internalArray and then let a
 * new PropertyRecord do the work. digest, hashCode, getByte, write and the range comparisons
 * instead walk the segments in place. Each walk handles one chunk per segment: with directory [3,
 * 8, 10, 0], the first segment covers logical bytes 0..2 starting at index 10 of its array, and
 * the second covers bytes 3..7 starting at index 0.
 */
package app.io

import androidx.lifecycle.p0_2
import java.security.MessageDigest
import kotlin.math.min

// The first segments.size entries of directory are the cumulative end offsets of the segments;
// the next segments.size entries are the start positions inside each segment's array.
internal class SegmentedByteString(
    @Transient internal val segments: Array<ByteArray>,
    @Transient internal val directory: IntArray
) : PropertyRecord(PropertyRecord.EMPTY.data) {
    /**
     * The superclass is built from PropertyRecord.EMPTY.data, so this override flattens the
     * segments and encodes that contiguous copy.
     */
    override fun base64(): String {
        return PropertyRecord(internalArray()).base64()
    }

    /**
     * Feeds each segment's live range into one MessageDigest, in order. Segment s contributes
     * directory[s] minus the previous cumulative end, so the result matches the digest of the
     * flattened bytes; for directory [3, 8, ...] that is 3 bytes, then 5.
     */
    override fun digest(algorithm: String): PropertyRecord {
        val digestBytes = MessageDigest.getInstance(algorithm)
        val segmentsSize = segments.size
        var s = 0
        var pos = 0
        while (s < segmentsSize) {
            val segmentPos = directory[segmentsSize + s]
            val nextSegmentOffset = directory[s]
            var payload = segments[s]
            digestBytes.update(payload, segmentPos, nextSegmentOffset - pos)
            pos = nextSegmentOffset
            s++
        }
        return PropertyRecord(digestBytes.digest())
    }

    /**
     * Appends the first offset bytes (offset is a byte count here, counted from logical position
     * 0) to buffer as new Segment nodes that reference the existing payload arrays instead of
     * copying them. With directory [3, 8, ...] and offset 6, it adds a 3-byte node, then a second
     * node cut to 3 bytes by limit.
     */
    override fun write(buffer: Buffer, offset: Int) {
        var pos = 0
        val limit = pos + offset
        // The value returned by p0_2.T0 for pos is used as the first segment index into directory
        // and segments.
        var s = p0_2.T0(this, pos)
        while (pos < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]

            val byteCount = min(limit, segmentOffset + segmentSize) - pos

            var offset = segmentPos + (pos - segmentOffset)
            var payload = segments[s]
            val segment = Segment(payload, offset, offset + byteCount, true, false)
            // An empty buffer gets a one-node circular list whose prev and next both point to the
            // node itself; otherwise the node is pushed onto head.prev.
            if (buffer.head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment
            } else {
                buffer.head!!.prev!!.push(segment)
            }
            pos += byteCount
            s++
        }
        // Buffer.size is raised by the whole count once, after all nodes are linked.
        buffer.size += offset
    }

    /**
     * The last cumulative end offset in directory is the total length.
     */
    override val size: Int
        get() = directory[segments.size - 1]

    override fun hex(): String {
        return PropertyRecord(internalArray()).hex()
    }

    override fun toByteArray(): ByteArray {
        return internalArray()
    }

    /**
     * checkOffsetAndCount rejects any pos outside 0 until size before an array index is computed.
     * Example: with directory [3, 8, 10, 0] and segment index 1, pos 5 reads segments[1][5 - 3 +
     * 0], which is segments[1][2].
     */
    override fun getByte(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val segment = p0_2.T0(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        val payload = segments[segment]
        return payload[pos - segmentOffset + segmentPos]
    }

    override fun regionMatches(
        thisOffset: Int,
        other: ByteArray,
        offset: Int,
        byteCount: Int
    ): Boolean {
        var thisOffset = thisOffset
        var offset = offset
        // Returns false up front if either range starts below zero or runs past its end. Otherwise
        // it compares one chunk per segment and advances both offsets by that chunk's length. For
        // thisOffset 2 and byteCount 4 with directory [3, 8, ...], the chunks are 1 byte from
        // segment 0 and 3 bytes from segment 1.
        if (thisOffset >= 0 && thisOffset <= size - byteCount &&
            offset >= 0 && offset <= other.size - byteCount
        ) {
            val limit = thisOffset + byteCount
            var s = p0_2.T0(this, thisOffset)
            while (thisOffset < limit) {
                val segmentOffset = if (s == 0) 0 else directory[s - 1]
                val nextSegmentOffset = directory[s]
                val segmentSize = nextSegmentOffset - segmentOffset
                val segmentPos = directory[segments.size + s]

                var byteCount = min(limit, segmentOffset + segmentSize) - thisOffset

                val segmentOffset2 = segmentPos + (thisOffset - segmentOffset)
                var segment = segments[s]

                if (!arrayRangeEquals(
                        segment,
                        segmentOffset2,
                        other,
                        offset,
                        byteCount
                    )
                ) {
                    return false
                }

                offset += byteCount
                thisOffset += byteCount
                s++
            }
            return true
        }
        return false
    }

    /**
     * Compares this string's first byteCount bytes with other's first byteCount bytes by asking
     * other to match each segment chunk, so other's own bounds check decides when other is too
     * short.
     */
    override fun rangeEquals(
        other: PropertyRecord,
        byteCount: Int
    ): Boolean {
        if (size - byteCount < 0) {
            return false
        }
        val limit = byteCount
        var s = p0_2.T0(this, 0)

        var pos = 0
        var otherPos = 0
        while (pos < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val nextSegmentOffset = directory[s]
            val segmentSize = nextSegmentOffset - segmentOffset
            val segmentPos = directory[segments.size + s]

            var byteCount = min(limit, segmentOffset + segmentSize) - pos

            var offset = segmentPos + (pos - segmentOffset)
            val segment = segments[s]
            if (!other.regionMatches(otherPos, segment, offset, byteCount)) {
                return false
            }

            otherPos += byteCount
            pos += byteCount
            s++
        }
        return true
    }

    override fun toAsciiLowerCase(): PropertyRecord {
        return PropertyRecord(internalArray()).toAsciiLowerCase()
    }

    override fun toString(): String {
        return PropertyRecord(internalArray()).toString()
    }

    /**
     * Copies each segment's live range into a new array of size bytes. Here buffer is the write
     * index into result, and pos is the logical end reached so far.
     */
    override fun internalArray(): ByteArray {
        var result = ByteArray(size)
        val segmentsSize = segments.size
        var s = 0
        var pos = 0
        var buffer = 0
        while (s < segmentsSize) {
            val segmentPos = directory[segmentsSize + s]
            val nextSegmentOffset = directory[s]
            var source = segments[s]
            val byteCount = nextSegmentOffset - pos
            source.copyInto(result, buffer, segmentPos, segmentPos + byteCount)
            buffer += byteCount
            pos = nextSegmentOffset
            s++
        }
        return result
    }

    /**
     * Any PropertyRecord with the same size and the same bytes counts as equal, however its
     * storage is laid out.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other is PropertyRecord) {
            if (other.size == size && rangeEquals(other, size)) {
                return true
            }
        }
        return false
    }

    /**
     * Computes the same value as java.util.Arrays.hashCode over the flattened bytes (start at 1,
     * then 31 * result + byte) and caches it in hash, where 0 means not yet computed.
     */
    override fun hashCode(): Int {
        var result = hash
        if (result == 0) {
            result = 1
            val segmentsSize = segments.size
            var s = 0
            var pos = 0
            while (s < segmentsSize) {
                val segmentPos = directory[segmentsSize + s]
                val nextSegmentOffset = directory[s]
                var segment = segments[s]
                val segmentLimit = segmentPos + (nextSegmentOffset - pos)
                for (i in segmentPos until segmentLimit) {
                    result = 31 * result + segment[i]
                }
                pos = nextSegmentOffset
                s++
            }
            hash = result
        }
        return result
    }
}
