package unnamed;

/** Stand-in for Guava's ToStringHelper value holder (not served under this name): a name=value link of a list. */
public class ValueHolder {
    public final int kind;
    public final boolean flag;
    public Object name;
    public Object value;
    public Object next;

    public ValueHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
