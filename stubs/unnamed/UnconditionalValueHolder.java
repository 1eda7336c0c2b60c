package unnamed;

/** Stand-in for Guava's ToStringHelper holder that is printed even when its value is null. */
public final class UnconditionalValueHolder extends ValueHolder {
    public UnconditionalValueHolder(int kind, boolean flag) {
        super(kind, flag);
    }
}
