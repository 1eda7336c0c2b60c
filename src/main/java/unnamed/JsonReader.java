package unnamed;

/**
 * Reads JSON values one token at a time.
 */
public interface JsonReader {
    /** The kind of the next token; 1 is the start of an array. */
    int peek();

    void beginArray();

    void endArray();

    boolean hasNext();

    double nextDouble();

    void skipValue();
}
