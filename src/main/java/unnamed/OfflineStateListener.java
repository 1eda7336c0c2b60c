/*
 * On loss of connectivity, calls handleOffline on the OfflineHandler fetched from the registry's
 * provider at that moment. Regaining a connection does nothing.
 */
package unnamed;

public final class OfflineStateListener implements ConnectionListener {
    public final ComponentRegistry owner;

    public OfflineStateListener(ComponentRegistry componentRegistry) {
        this.owner = componentRegistry;
    }

    @Override
    public final void onConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            ((OfflineHandler) this.owner.offlineHandlerProvider.get()).handleOffline();
        }
    }
}
