package unnamed;

/** Stand-in for a sort direction (library internals, not served under this name). */
public enum SortDirection {
    ASCENDING,
    DESCENDING
}
