/*
 * Implements ListenerInterface by passing each event and its int argument straight to the
 * ListenerDelegate given at construction, with no filtering or state of its own.
 */
package unnamed;

public final class DelegatingListener implements ListenerInterface
{
  public final ListenerDelegate delegate;
  
  public DelegatingListener(final ListenerDelegate delegate) {
    super();
    this.delegate = delegate;
  }
  
  @Override
  public final void onEvent(final ListenerEvent event, final int n) {
    final ListenerDelegate delegate = this.delegate;
    delegate.handleEvent(event, n);
  }
}
