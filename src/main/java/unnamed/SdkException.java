/*
 * Exception that carries only a message, passed straight to p6.
 */
package unnamed;

import ads_mobile_sdk.p6;

public final class SdkException extends p6 {
   public SdkException(String message) {
      super(message);
   }
}
