/*
 * Gson adapter that reads a one-character JSON string as a Character and writes a Character back
 * as a one-character string. JSON null passes through unchanged in both directions.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CharacterTypeAdapter extends com.google.gson.TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The null token is consumed so the reader moves past it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String str = reader.nextString();
        // Empty or longer strings, such as "ab", are rejected, and the message includes the
        // reader's previous path.
        if (str.length() != 1) {
            throw new JsonSyntaxException("Expecting character, got: "+str+"; at "+reader.getPreviousPath());
        }
        return str.charAt(0);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Character ch = (Character) value;
        writer.value(ch == null ? null : String.valueOf(ch));
    }
}
