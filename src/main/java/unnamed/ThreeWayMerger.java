/*
 * Merges three versions of a Value by first deriving a long key from all three, then letting
 * combine produce the result for that key.
 */
package unnamed;

public interface ThreeWayMerger {
    default Value merge(Value ancestor, Value oursVersion, Value theirsVersion) {

        long strategyKey = this.computeKey(ancestor, oursVersion, theirsVersion);

        return this.combine(strategyKey, ancestor, oursVersion, theirsVersion);
    }

    boolean isAligned();

    long computeKey(Value ancestor, Value oursVersion, Value theirsVersion);

    Value combine(long strategyKey, Value ancestor, Value oursVersion, Value theirsVersion);

    Value combineInPlace(long strategyKey, Value ancestor, Value oursVersion, Value theirsVersion);
}
