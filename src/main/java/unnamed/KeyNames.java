package unnamed;

/**
 * Fixed key lists built once at class load: "ef" alone, and "ty" with "v".
 */
public abstract class KeyNames {
   public static final KeyList efKeys = KeyList.of("ef");
   public static final KeyList tyKeys = KeyList.of("ty", "v");
}
