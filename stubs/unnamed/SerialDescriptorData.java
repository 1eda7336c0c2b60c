package unnamed;

import java.util.List;

/** Stand-in for a serial descriptor's data (library internals, not served under this name). */
public final class SerialDescriptorData {
    public final String serialName;
    public final List<Object> typeArguments;

    public SerialDescriptorData(String serialName, List<Object> typeArguments) {
        this.serialName = serialName;
        this.typeArguments = typeArguments;
    }
}
