package unnamed;

import java.util.List;

/** Stand-in for a query's list of parts (library internals, not served under this name). */
public final class QueryDefinition {
    public final List<Object> components;

    public QueryDefinition(List<Object> components) {
        this.components = components;
    }
}
