package unnamed;

/**
 * A supertype of the merged {@link MultiTypeHandler}; the roles the code has of it call no member
 * of its own.
 */
public interface SharedListener {
}
