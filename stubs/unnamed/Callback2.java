package unnamed;

/** Stand-in for a media player internal: a listener the player tells of a changed value. */
public interface Callback2 {
    void onChanged(Object value);
}
