/*
 * Codec for float arrays in a serialization framework. Encoding writes each element through the
 * encoder. Decoding grows a FloatArrayBuffer one element at a time, starting from an empty array
 * or from an existing array wrapped by toBuilder.
 */
package unnamed;

public final class FloatArrayCodec extends PrimitiveArrayCodec {

    public static final FloatArrayCodec INSTANCE = new FloatArrayCodec(FloatElementSerializer.INSTANCE);

    public FloatArrayCodec(ElementSerializer floatSerializer) {
        super(floatSerializer);
    }

    @Override
    public final int collectionSize(Object o) {
        float[] build = (float[]) o;
        // getClass() serves as a null check, throwing NullPointerException before the array is
        // used.
        build.getClass();
        return build.length;
    }

    @Override
    public final Object empty() {
        return new float[0];
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object o) {
        FloatArrayBuffer builder = (FloatArrayBuffer) o;
        builder.getClass();
        float value = decoder.decodeFloatElement(this.descriptor, index);
        // ensureRoom must run before the write so data has a free slot at index count; e.g. count
        // 3 stores the value at data[3] and leaves count at 4.
        ArrayBufferBase.ensureRoom(builder);
        float[] buffer = builder.data;
        int totalSize = builder.count;
        builder.count = totalSize + 1;
        buffer[totalSize] = value;
    }

    @Override
    public final Object toBuilder(Object o) {
        float[] content = (float[]) o;
        content.getClass();
        FloatArrayBuffer buffer = new FloatArrayBuffer();
        // The given array becomes the buffer's data directly, with count set to its full length,
        // before ensureCapacity(10) runs.
        buffer.data = content;
        buffer.count = content.length;
        buffer.ensureCapacity(10);
        return buffer;
    }

    @Override
    public final void writeElements(ElementEncoder encoder, Object o, int size) {
        float[] content = (float[]) o;
        encoder.getClass();
        content.getClass();
        // Only the first size elements are written, so size must not exceed the array length.
        for (int index = 0; index < size; index++) {
            encoder.encodeFloatElement(this.descriptor, index, content[index]);
        }
    }
}
