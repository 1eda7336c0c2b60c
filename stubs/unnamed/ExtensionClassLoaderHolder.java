package unnamed;

/** Stand-in for what holds the window extensions' class loader (library internals, not served under this name). */
public final class ExtensionClassLoaderHolder {
    public final ClassLoader classLoader;

    public ExtensionClassLoaderHolder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
