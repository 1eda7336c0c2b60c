package unnamed;

/**
 * Describes a serialized type by its serial name and kind.
 */
public interface SerialDescriptorInfo {
    String getSerialName();

    Object getKind();
}
