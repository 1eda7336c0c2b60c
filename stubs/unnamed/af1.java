package unnamed;

/** Stand-in for a text input service's parts (obfuscated library internals, not served): primary the view, secondary its input method manager (a LazyValue), helper the keyboard controller holder. */
public final class af1 {
    public final Object primary;
    public final Object secondary;
    public final Object helper;

    public af1(Object primary, Object secondary, Object helper) {
        this.primary = primary;
        this.secondary = secondary;
        this.helper = helper;
    }
}
