// Stand-in for a firebase-auth internal (firebase-auth is not served): the shaded protobuf's coded output, writing tags, varints and
// length-delimited fields into a byte buffer.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.ByteArrayOutputStream;

public class zzakb {

    /** The writer that routes schema writes back to this output. */
    public Object a;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes the tag of a field: its number and wire type. */
    public void t(int fieldNumber, int wireType) {
        s((fieldNumber << 3) | wireType);
    }

    /** Writes an unsigned 32-bit varint. */
    public void s(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    /** Writes a bytes field. */
    public void o(int fieldNumber, zzaje value) {
        t(fieldNumber, 2);
        s(value.bytes.length);
        out.write(value.bytes, 0, value.bytes.length);
    }

    /** Writes a message field as its serialized bytes. */
    public void h(int fieldNumber, zzaly value) {
        byte[] bytes = value.toByteArray();
        t(fieldNumber, 2);
        s(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
