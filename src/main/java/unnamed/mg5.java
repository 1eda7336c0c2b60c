package unnamed;

/**
 * A float that a lambda or listener can change after it is handed over.
 */
public final class mg5 {
    public float a;
}
