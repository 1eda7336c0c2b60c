/*
 * Abstract SourceProvider that leaves each subclass to supply the Source returned by getSource.
 */
package unnamed;

public abstract class AbstractSource implements SourceProvider {

  public abstract Source getSource();
}
