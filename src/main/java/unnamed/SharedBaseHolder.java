/*
 * Exposes one IndexedSupplier, built with 26, that every subclass shares statically.
 */
package unnamed;

public abstract class SharedBaseHolder extends HolderBase implements HolderContract {
    public static final IndexedSupplier SHARED_INSTANCE;

    static {
        SHARED_INSTANCE = new IndexedSupplier(26);
    }
}
