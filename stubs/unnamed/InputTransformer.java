package unnamed;

/** Stand-in for a library's input-to-output transform (not served under this name). */
public interface InputTransformer {
    Object apply(Object input);
}
