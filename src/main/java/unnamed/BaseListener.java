/*
 * Abstract base implementing CloseableBase that adds no members of its own.
 */
package unnamed;

public abstract class BaseListener implements CloseableBase {
    public BaseListener() {
    }
}
