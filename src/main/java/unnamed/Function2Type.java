package unnamed;

/**
 * A function of two arguments.
 */
public interface Function2Type {
    Object invoke(Object first, Object second);
}
