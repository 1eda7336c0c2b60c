package unnamed;

/** Something that starts its work when asked. */
public interface Startable {
    void start();
}
