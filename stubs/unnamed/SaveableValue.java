package unnamed;

/** Stand-in for a saveable state entry and its saver (library internals, not served under this name). */
public final class SaveableValue {
    public Object value;
    public final ValueSaver saver;

    public SaveableValue(Object value, ValueSaver saver) {
        this.value = value;
        this.saver = saver;
    }

    /** Turns a value into what is saved. */
    public interface ValueSaver {
        Object save(Object scope, Object value);
    }
}
