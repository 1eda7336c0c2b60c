package unnamed;

/**
 * One entry of a filter chain.
 */
public class FilterEntry {
}
