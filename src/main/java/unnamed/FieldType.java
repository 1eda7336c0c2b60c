/*
 * Lists field kinds, each paired with a default value; ENUM and MESSAGE store null.
 */
package unnamed;

import java.io.Serializable;

public enum FieldType {
    INT(0),

    LONG(0L),

    FLOAT(0.0F),

    DOUBLE(0.0),

    BOOLEAN(Boolean.FALSE),

    STRING(""),

    BYTE_STRING(com.google.protobuf.ByteString.EMPTY),

    ENUM(null),

    MESSAGE(null);

    /** Default value for fields of this type. */
    public final Object defaultValue;

    /**
     * Each default value is Serializable.
     */
    FieldType(Serializable defaultValue) {
        this.defaultValue = defaultValue;
    }

}
