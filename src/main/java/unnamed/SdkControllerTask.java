/*
 * Defers a call to one of ten static methods of the ironsource controller class s as a Runnable.
 * The method is picked by action, and each one receives the stored controller and message. Nothing
 * runs until run is called on whatever thread the task is posted to.
 */
package unnamed;

import com.ironsource.sdk.controller.v.s;

public final class SdkControllerTask implements Runnable {
   public final int action;
   public final String message;
   /**
    * Passed as the first argument to whichever static method run picks, with message as the
    * second.
    */
   public final s controller;

   public SdkControllerTask(final s controller, final String message, final int action) {
      this.action = action;
      this.controller = controller;
      this.message = message;
   }

   @Override
   public final void run() {
      String msg;
      s ctrl;
      // Actions 0 through 8 each map to a single method, and every other value, including 9 and
      // negatives, goes to s.j.
      switch (this.action) {
         case 0:
            ctrl = this.controller;
            msg = this.message;
            s.a(ctrl, msg);
            break;
         case 1:
            ctrl = this.controller;
            msg = this.message;
            s.e(ctrl, msg);
            break;
         case 2:
            ctrl = this.controller;
            msg = this.message;
            s.i(ctrl, msg);
            break;
         case 3:
            ctrl = this.controller;
            msg = this.message;
            s.f(ctrl, msg);
            break;
         case 4:
            ctrl = this.controller;
            msg = this.message;
            s.h(ctrl, msg);
            break;
         case 5:
            ctrl = this.controller;
            msg = this.message;
            s.g(ctrl, msg);
            break;
         case 6:
            ctrl = this.controller;
            msg = this.message;
            s.d(ctrl, msg);
            break;
         case 7:
            ctrl = this.controller;
            msg = this.message;
            s.b(ctrl, msg);
            break;
         case 8:
            ctrl = this.controller;
            msg = this.message;
            s.k(ctrl, msg);
            break;
         default:
            ctrl = this.controller;
            msg = this.message;
            s.j(ctrl, msg);
      }
   }
}
