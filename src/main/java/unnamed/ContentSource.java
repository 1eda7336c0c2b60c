/*
 * Supplies content as a RequestTask through its single getContent method.
 */
package unnamed;

public interface ContentSource {
    RequestTask getContent();
}
