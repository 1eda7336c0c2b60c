package unnamed;

/** Stand-in for a media player internal: the monitor a player waits on before it reports an event. */
public final class Lock {
}
