package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Declares a tag and an integer encoding.
 */
public @interface ProtoField {
    int tag();
    /**
     * Fields that set no encoding get Protobuf.IntEncoding.DEFAULT.
     */
    Protobuf.IntEncoding intEncoding() default Protobuf.IntEncoding.DEFAULT;
}
