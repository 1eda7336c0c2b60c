/*
 * A Gson adapter that maps java.net.URI to and from JSON strings. Reading turns JSON null and the
 * literal string "null" into null; writing emits the URI's ASCII form, or JSON null for a null
 * value.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends com.google.gson.TypeAdapter {

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            try {
                String nextString = jsonReader.nextString();
                return "null".equals(nextString) ? null : new URI(nextString);
            } catch (URISyntaxException e) {
                // A string that is not a valid URI surfaces as a JsonIOException wrapping the
                // parse error.
                throw new JsonIOException(e);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        URI uri = (URI) obj;
        // toASCIIString percent-encodes any non-ASCII characters, so the written string is pure
        // ASCII.
        jsonWriter.value(uri == null ? null : uri.toASCIIString());
    }
}
