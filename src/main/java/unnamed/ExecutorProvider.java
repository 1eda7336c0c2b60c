package unnamed;

import com.google.firebase.components.ComponentContainer;

/**
 * Builds an executor from the components in a container.
 */
public interface ExecutorProvider {
    Object provideExecutor(ComponentContainer container);
}
