package app.source;

import java.io.IOException;
import java.io.InputStream;

import core.SourceBase;

/**
 * Named source of bytes, readable as a range or as a stream.
 */
public abstract class ByteSource extends SourceBase {

	public final String name;

	/**
	 * The name identifies the source and is stored as given. Readers use readRange for a block and
	 * openStream for sequential access.
	 */
	public ByteSource(String name) {
		this.name = name;
	}
	/**
	 * Returns range block as byte array.
	 * @param offset Integer
	 * @param size Integer
	 * @return byte[]
	 * @throws IOException
	 */
	public abstract byte[] readRange(int offset, int size) throws IOException;
	/**
	 * Returns stream of data.
	 * @return InputStream
	 * @throws IOException
	 */
	public abstract InputStream openStream() throws IOException;
	/**
	 * Returns the length of the byte source.
	 * @return long
	 * @throws IOException
	 */
	public abstract long length() throws IOException;

}
