package unnamed;

/** Handed a computed value (the consumer side of TaskRunner3 case 10). */
public interface ValueCallback {
    void onValue(Object value);
}
