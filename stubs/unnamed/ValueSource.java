// Stand-in for a library interface that the merged TaskRunner3 names under a shrunk name; no served library holds it.
package unnamed;

/** A value computed on demand (the producer side of TaskRunner3 case 10). */
public interface ValueSource {
    Object compute();
}
