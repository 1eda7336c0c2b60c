/*
 * Converts values to strings with encode and turns strings back into values with decode.
 */
package unnamed;

public interface ValueCodec {
	String encode(Object o);

	Object decode(String s);
}
