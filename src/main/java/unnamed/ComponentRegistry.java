package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's registry of shared components, looked up by class. The Application registers them at
 * start; getInstance() is the app-wide registry.
 */
public final class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();
    private final ConcurrentHashMap<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> type, T component) {
        components.put(type, component);
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}
