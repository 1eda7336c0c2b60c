package unnamed;

import java.util.List;

/** Stand-in for a descriptor's hash code (library internals, not served under this name). */
public final class DescriptorHashing {
    private DescriptorHashing() {
    }

    public static int hashOf(SerialDescriptorData descriptor, List<Object> typeArguments) {
        return 31 * descriptor.serialName.hashCode() + typeArguments.hashCode();
    }
}
