package unnamed;

/** A value computed on demand (the producer side of TaskRunner3 case 10). */
public interface ValueSource {
    Object compute();
}
