// Stand-in for a firebase-auth internal (its shaded protobuf's message schema, not served): writes
// the fields of a message through a writer.
package unnamed;

import java.io.IOException;

public interface MessageSchema {

    void writeTo(Object message, MultiTypeHandler writer) throws IOException;
}
