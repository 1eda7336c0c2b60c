/*
 * Prebuilt option sets of JSON key names, for matching object fields by index while parsing.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class KeyNames {
   public static final JsonReader.Options efKeys = JsonReader.Options.of("ef");
   public static final JsonReader.Options tyKeys = JsonReader.Options.of("ty", "v");
}
