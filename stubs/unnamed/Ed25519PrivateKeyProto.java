/*
 * Writes the private key message as big-endian ints and length-prefixed byte arrays instead of the
 * protobuf wire format, so only parseFrom here reads these bytes back.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for Tink's Ed25519PrivateKey proto message (not served under this name): version, public key and key
 * bytes, written as length-prefixed fields.
 */
public final class Ed25519PrivateKeyProto {
    private int version;
    private Ed25519PublicKeyProto publicKey;
    private ArrayByteSequence keyValue;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder();
    }

    public void setPublicKey(Ed25519PublicKeyProto publicKey) {
        this.publicKey = publicKey;
    }

    public void setKeyValue(ArrayByteSequence keyValue) {
        this.keyValue = keyValue;
    }

    public int getVersion() {
        return version;
    }

    public Ed25519PublicKeyProto getPublicKey() {
        return publicKey;
    }

    public ArrayByteSequence getKeyValue() {
        return keyValue;
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(version);
            out.writeInt(publicKey.getVersion());
            writeBytes(out, publicKey.getKeyValue().toByteArray());
            writeBytes(out, keyValue.toByteArray());
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The extension registry is ignored here, and truncated input throws instead of leaving fields
     * at defaults.
     */
    public static Ed25519PrivateKeyProto parseFrom(byte[] data, ExtensionRegistry registry)
            throws InvalidProtocolBufferException {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            Ed25519PrivateKeyProto proto = new Ed25519PrivateKeyProto();
            proto.version = in.readInt();
            int publicVersion = in.readInt();
            proto.publicKey = new Ed25519PublicKeyProto(publicVersion, readBytes(in));
            proto.keyValue = readBytes(in);
            return proto;
        } catch (IOException | RuntimeException e) {
            throw new InvalidProtocolBufferException(e.toString());
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] value) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    private static ArrayByteSequence readBytes(DataInputStream in) throws IOException {
        byte[] value = new byte[in.readInt()];
        in.readFully(value);
        return ByteSequence.copyFrom(value, 0, value.length);
    }
}
