package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/** Stand-in for Tink's shaded protobuf parse failure (Tink is not a dependency of this build). */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
