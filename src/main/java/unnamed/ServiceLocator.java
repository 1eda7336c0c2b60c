/*
 * Looks up a service handle by class, or checks whether one exists.
 */
package unnamed;

public interface ServiceLocator {
    ServiceHandle get(Class<?> serviceClass);

    boolean has(Class<?> serviceClass);
}
