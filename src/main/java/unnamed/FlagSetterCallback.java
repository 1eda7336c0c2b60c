/*
 * Casts its argument to a listener and stores the flag as its mode, also setting it enabled when
 * the flag is 1.
 */
package unnamed;

public final class FlagSetterCallback implements ActionFunction {
   public final int flag;

   public FlagSetterCallback(PendingRequest request, int flag, Binding first, Binding second) {
      this.flag = flag;
   }

   @Override
   public final void invoke(Object arg) {
      CacheListener listener = (CacheListener)((FlagHolder)arg);
      switch(this.flag) {
         case 1:
            listener.enabled = true;
            // falls through
         default:
            listener.mode = this.flag;
      }
   }
}
