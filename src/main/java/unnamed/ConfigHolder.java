/*
 * Keeps one ViewConfig in a final field assigned by the constructor.
 */
package unnamed;

public final class ConfigHolder
{
  public final ViewConfig config;
  
  public ConfigHolder(final ViewConfig config) {
    super();
    this.config = config;
  }
}
