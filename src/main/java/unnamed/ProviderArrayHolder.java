/*
 * ProviderSource backed by the ProviderItem array passed to its constructor, stored by reference.
 */
package unnamed;

public final class ProviderArrayHolder implements ProviderSource
{
  public final ProviderItem[] providers;
  
  public ProviderArrayHolder(final ProviderItem[] providers) {
    super();
    this.providers = providers;
  }
}
