/*
 * Decodes a single primitive JSON value as if it were a structure with one element tagged
 * primitive; only that tag resolves to the stored value.
 */
package unnamed;

public final class PrimitiveKeyType extends TreeDecoderBase {
    public final JsonValue primitive;

    public PrimitiveKeyType(JsonConfig config, JsonValue value, String str) {
        super(config, str);
        // A null value throws before it is stored.
        value.getClass();
        this.primitive = value;
        this.tags.add("primitive");
    }

    @Override
    public final JsonValue getPrimitiveByTag(String str) {
        str.getClass();
        // The tag is compared by reference, matching the interned literal the constructor adds to
        // tags; any other tag goes to ErrorUtils.fail.
        if (str == "primitive") {
            return this.primitive;
        }
        ErrorUtils.fail("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final JsonValue getPrimitive() {
        return this.primitive;
    }

    @Override
    public final int getSizeHint(Descriptor descriptor) {
        descriptor.getClass();
        // No size hint is given; the descriptor is only null-checked.
        return 0;
    }
}
