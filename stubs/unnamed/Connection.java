package unnamed;

/** Stand-in for OkHttp 2's connection (not served under this name): the route it uses. */
public final class Connection {
    public final Route route;

    public Connection(Route route) {
        this.route = route;
    }
}
