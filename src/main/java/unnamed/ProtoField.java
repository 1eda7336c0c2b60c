package unnamed;

/**
 * Declares a tag and an integer encoding.
 */
public @interface ProtoField {
    int tag();
    /**
     * Fields that set no encoding get IntEncodingType.DEFAULT.
     */
    IntEncodingType intEncoding() default IntEncodingType.DEFAULT;
}
