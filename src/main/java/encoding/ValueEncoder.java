/*
 * Specializes JoinMethod to values of type T paired with a ValueWriter.
 */
package encoding;

public interface ValueEncoder<T> extends JoinMethod<T, ValueWriter> {}
