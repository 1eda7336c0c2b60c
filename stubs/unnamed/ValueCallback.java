// Stand-in for a library interface that the merged TaskRunner3 names under a shrunk name; no served library holds it.
package unnamed;

/** Handed a computed value (the consumer side of TaskRunner3 case 10). */
public interface ValueCallback {
    void onValue(Object value);
}
