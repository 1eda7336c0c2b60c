/*
 * Protocol buffer enum for combining conditions with AND or OR, plus UNRECOGNIZED for unknown
 * values.
 */
package unnamed;

public enum LogicalOperator implements com.google.protobuf.Internal.EnumLite {
    OPERATOR_UNSPECIFIED(0),
    AND(1),
    OR(2),
    UNRECOGNIZED(-1);
    
    public final int number;

    private LogicalOperator(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        // UNRECOGNIZED has no real number, so its -1 is never returned; the failure goes through
        // ArgumentChecks.fail.
        ArgumentChecks.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
