/*
 * Makes a one-shot input stream readable many times: bytes are pulled in reads of up to 1024 and
 * kept as a linked list of chunks starting at head. Each stream from openStream walks that shared
 * list from the start and extends it from the input only on reaching its end, so later readers
 * reuse loaded data. readRange and length both work through fresh streams.
 */
package app.source;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ChunkedByteSource extends ByteSource {

	public Chunk head = null;
	public final BufferedInputStream input;
	public byte[] buffer = null;

	public Long cachedLength = null;

	public final class Chunk {
		public final byte[] data;
		public Chunk next = null;
		/**
		 * Set once this chunk's successor has been requested, so the input is read only once for
		 * it; if that request returned null, readers reaching this point see end of data.
		 */
		public boolean loading = false;
		public Chunk(byte[] data) {
			this.data = data;
		}
	}

	public final class ChunkInputStream extends InputStream {

		public Chunk current = null;
		/**
		 * Tells a stream not yet placed on head apart from one that has run past the last chunk.
		 */
		public boolean started = false;
		public int offset = 0;

		public final int read() throws IOException {
			if (this.current == null) {
				if (this.started) {
					return -1;
				}
				if (ChunkedByteSource.this.head == null) {
					ChunkedByteSource.this.head = ChunkedByteSource.this.nextChunk();
				}
				this.current = ChunkedByteSource.this.head;
				this.started = true;
			}
			if (this.current != null) {
				if (this.offset >= this.current.data.length) {
					Chunk next = this.current.next;
					if (next == null) {
						if (!this.current.loading) {
							this.current.loading = true;
							next = ChunkedByteSource.this.nextChunk();
							this.current.next = next;
						}
					}
					this.current = next;
					this.offset = 0;
				}
			}
			return ((this.current != null) && (this.offset < this.current.data.length)) ? ((int)this.current.data[this.offset++] & 0xFF) : -1;
		}
		public final int read(byte[] b, int off, int len) throws IOException {
			if (b == null) {
				throw new NullPointerException();
			} else if ((off < 0) || (off > b.length) || (len < 0) || (off + len > b.length) || (off + len < 0)) {
				throw new IndexOutOfBoundsException();
			} else if (len == 0) {
				return 0;
			}
			if (this.current == null) {
				if (this.started) {
					return -1;
				}
				if (ChunkedByteSource.this.head == null) {
					ChunkedByteSource.this.head = ChunkedByteSource.this.nextChunk(); // May be a partial read.
				}
				this.current = ChunkedByteSource.this.head;
				this.started = true;
			}
			if (this.current != null) {
				if (this.offset >= this.current.data.length) {
					Chunk next = this.current.next;
					if (next == null) {
						if (!this.current.loading) {
							this.current.loading = true;
							next = ChunkedByteSource.this.nextChunk();
							this.current.next = next;
						}
					}
					this.current = next;
					this.offset = 0;
				}
			}
			if ((this.current != null) && (this.offset < this.current.data.length)) {
				// Returns at most the rest of the current chunk, so a read can deliver fewer bytes
				// than len even when more data follows.
				int r = Math.min(len, this.current.data.length - this.offset);
				System.arraycopy(this.current.data, this.offset, b, off, r);
				this.offset += r;
				return r;
			} else {
				return -1;
			}
		}

	}

	public ChunkedByteSource(InputStream input, String name) {
		super(name);
		this.input = new BufferedInputStream(input);
	}
	/**
	 * @param offset Integer
	 * @param size Integer
	 * @return byte[]
	 * @throws IOException If the block cannot be read.
	 */
	public final byte[] readRange(int offset, int size) throws IOException {
		// Opens a new stream each call, re-walking the chunks from head; if the source is shorter
		// than offset plus size, the loop throws instead of returning a partial array.
		final InputStream stream = this.openStream();
		stream.skip((long)offset);
		byte[] buf = new byte[size];
		int bytes, total = 0;
		while (true) {
			bytes = stream.read(buf, total, size - total);
			if (bytes < 1) {
				throw new IOException("Could not read block.");
			}
			total += bytes;
			if (total >= size) {
				break;
			}
		}
		return buf;
	}
	/**
	 * Returns stream of appended chunks.
	 * @return InputStream
	 * @throws IOException
	 */
	public final InputStream openStream() throws IOException {
		return new ChunkInputStream();
	}
	/**
	 * @return long
	 */
	public final long length() throws IOException {
		if (this.cachedLength != null) {
			return this.cachedLength.longValue();
		}
		InputStream stream = this.openStream();
		long length = (long)0;
		while (true) {
			long skipped = stream.skip((long)1024);
			if (skipped > (long)0) {
				length += skipped;
			} else {
				break;
			}
		}
		// Cached because counting walks the whole source and loads any remaining chunks.
		this.cachedLength = new Long(length);
		return length;
	}

	public final Chunk nextChunk() throws IOException {
		Chunk chunk = null;
		if (this.buffer == null) {
			this.buffer = new byte[1024];
		}
		int size = this.input.read(this.buffer);
		if (size > 0) {
			// A full 1024-byte read hands over the buffer itself and drops it so the next call
			// allocates a new one; a shorter read, say 300 bytes, is copied into a 300-byte chunk
			// and the buffer is kept.
			if (size < 1024) {
				byte[] chunkData = new byte[size];
				System.arraycopy(this.buffer, 0, chunkData, 0, size);
				chunk = new Chunk(chunkData);
			} else {
				chunk = new Chunk(this.buffer);
				this.buffer = null;
			}
		} // Otherwise end of stream.
		return chunk;
	}

}
