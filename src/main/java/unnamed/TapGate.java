package unnamed;

/**
 * A view's tap handling that tells a quick second tap from a fresh one: SwitchingTouchListener
 * kind 0 sets repeatTap (a lift within 300 ms of the last) and lastTapTime around handleTap.
 */
public abstract class TapGate {
    public long lastTapTime;
    public boolean repeatTap;

    public abstract void handleTap();
}
