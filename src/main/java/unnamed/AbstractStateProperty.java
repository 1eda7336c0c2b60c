/*
 * Abstract StateProperty whose subclasses must read and replace a PropertyState.
 */
package unnamed;

public abstract class AbstractStateProperty implements StateProperty {
    public abstract PropertyState getState();

    public abstract void setState(PropertyState state);
}
