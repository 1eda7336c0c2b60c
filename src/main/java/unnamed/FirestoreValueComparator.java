/*
 * Compares two Firestore protobuf values and maps the result to a three-way outcome, or to
 * TYPE_MISMATCH when exactly one value is null or their type orders differ.
 */
package unnamed;

public abstract class FirestoreValueComparator {
   /**
    * Method reference to ValueOrder.compare over two Value messages.
    */
   public static final ComparatorRef comparator = new ComparatorRef(2, ValueOrder.INSTANCE, ValueOrder.class, "compare", "compare(Lcom/google/firestore/v1/Value;Lcom/google/firestore/v1/Value;)I", 0, 4);

   public static ComparisonOutcome compare(ProtoValue left, ProtoValue right) {
      ComparisonOutcome result = ComparisonOutcome.EQUAL;
      // Stays the default for the one-null case and for values whose type orders differ, e.g. lt 2
      // and rt 3.
      ComparisonOutcome outcome = ComparisonOutcome.TYPE_MISMATCH;
      if (left == null && right == null) {
         outcome = result;
      } else if (left != null && right != null) {
         int lt = ValueOrder.typeOrder(left);
         int rt = ValueOrder.typeOrder(right);
         if (lt == rt) {
            ValueOrder order = ValueOrder.INSTANCE;
            // Only the sign of cmp matters: negative gives LESS_THAN, positive gives GREATER_THAN,
            // zero gives EQUAL.
            int cmp = ValueOrder.compareOfType(lt, left, right);
            if (cmp < 0) {
               outcome = ComparisonOutcome.LESS_THAN;
            } else if (cmp > 0) {
               outcome = ComparisonOutcome.GREATER_THAN;
            } else {
               outcome = result;
            }
         }
      }

      return outcome;
   }
}
