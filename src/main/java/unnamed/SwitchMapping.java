package unnamed;

public abstract class SwitchMapping {
   public static final int[] mapping;

   // Ordinal-to-case table used by a switch statement.
   static {
      // One slot per value returned by OrdinalTable.values(16); ordinal 0 maps to case 1.
      int[] table = new int[OrdinalTable.values(16).length];

      try {
         table[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      mapping = table;
   }
}
