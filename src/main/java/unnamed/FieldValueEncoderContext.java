/*
 * Writes at most one value for one field through a ValueWriter. Callers set fieldDescriptor and
 * inline first, then make a single encode call, and a second encode call on the same context
 * throws EncodingException.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class FieldValueEncoderContext implements ValueEncoderContext {
    /**
     * Set by the first encode call and not cleared anywhere in this class, so each instance
     * accepts one value.
     */
    public boolean valueEncoded = false;
    public FieldDescriptor fieldDescriptor;
    public boolean inline = false;
    public final ValueWriter valueWriter;

    public FieldValueEncoderContext(ValueWriter valueWriter) {
        this.valueWriter = valueWriter;
    }

    @Override
    public final ValueEncoderContext encodeString(String value) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        valueWriter.writeString(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public final ValueEncoderContext encodeBoolean(boolean value) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        // Booleans go out as the int 1 or 0 through writeInt.
        valueWriter.writeInt(fieldDescriptor, value ? 1 : 0, inline);
        return this;
    }
}
