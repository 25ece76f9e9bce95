package app.source;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class FileByteSource extends ByteSource {

	public final File file;

	public FileByteSource(File file) {
		super(file.getName());
		this.file = file;
	}
	/**
	 * @param offset Integer
	 * @param size Integer
	 * @return byte[]
	 * @throws IOException If the range cannot be read from the file.
	 */
	public final byte[] readRange(int offset, int size) throws IOException {
		RandomAccessFile raf = null;
		try {
			// Each call opens its own handle and closes it in finally, so calls don't share a file
			// position.
			raf = new RandomAccessFile(this.file, "r");
			byte[] buf = new byte[size];
			raf.seek((long)offset);
			int bytes;
			// One read may return fewer bytes, so it loops until size bytes arrive. Reaching end
			// of file first throws.
			for (int total = 0; total < size; total += bytes) {
				bytes = raf.read(buf, total, size - total);
				if (bytes < 1) {
					throw new IOException("Could not read value from file");
				}
			}
			return buf;
		} finally {
			try {
				// If opening failed, raf is still null. The exception from close goes to the error
				// handler, and the original IOException still propagates.
				raf.close();
			} catch (Exception e) {
				errors.ErrorHandler.handle(e);
			}
		}
	}
	/**
	 * Opens file as stream.
	 * @return InputStream
	 * @throws IOException
	 */
	public final InputStream openStream() throws IOException {
		return new BufferedInputStream(new FileInputStream(this.file));
	}
	/**
	 * @return long
	 */
	public final long length() {
		// File.length gives 0 for a missing file.
		return this.file.length();
	}

}
