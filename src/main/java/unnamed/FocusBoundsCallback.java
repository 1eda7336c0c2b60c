/*
 * Decides, for a focus event on a node hosting an Android view, whether that view can take focus.
 * Case 0 looks up the hosted view and, when neither it nor a child holds focus, moves the active
 * focus node's bounds from root-view space into the hosted view's space. It then asks whether
 * focus can enter the view in the event's direction, and marks the event consumed if not. Any
 * other case id only looks up the view. Both cases return the unit value.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class FocusBoundsCallback extends LambdaBase implements UnaryFunction {
   public final int caseId;
   public final InteropFocusNode focusTarget;

   public FocusBoundsCallback(InteropFocusNode focusTarget, int caseId) {
      super(1);
      this.caseId = caseId;
      this.focusTarget = focusTarget;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.caseId) {
         case 0:
            FocusEventScope focusEventScope = (FocusEventScope)arg;
            View focusView = ComposeStates.getHostView(this.focusTarget);
            // Hand focus to the hosted view; cancel the change when it can't take it
            if (!focusView.isFocused() && !focusView.hasFocus()) {
               FocusController focusOwner =
                  ((NodeRoot)NodeTreeUtils.findRoot(this.focusTarget))
                     .getFocusOwner();
               View rootView =
                  ViewLookup.findHostView(this.focusTarget);
               Integer direction =
                     FocusUtils.toKeyDirection(focusEventScope.direction);
               // Screen positions of the root view and the hosted view; the root's position minus
               // the view's shifts bounds from one space to the other.
               int[] rootLocation = new int[2];
               rootView.getLocationOnScreen(rootLocation);
               int[] viewLocation = new int[2];
               focusView.getLocationOnScreen(viewLocation);
               FocusNode activeFocusNode =
                  FocusTraversal.findActiveNode(((NodeOwner)focusOwner).rootNode);
               FocusBounds FocusBounds;
               Rect focusBounds;
               // With no active node there are no bounds, and the focus check below gets null.
               if (activeFocusNode != null) {
                  FocusBounds =
                        FocusTraversal.getBounds(activeFocusNode);
               } else {
                  FocusBounds = null;
               }

               // Active node bounds moved from root coordinates into the view's
               if (FocusBounds != null) {
                  // Example: left 10 in the root, root at screen x 0 and view at screen x 40 gives
                  // 10 + 0 - 40 = -30; the float is truncated before the offsets are added.
                  focusBounds = new Rect(
                         (int)FocusBounds.left
                            + rootLocation[0]
                            - viewLocation[0],
                         (int)FocusBounds.top
                            + rootLocation[1]
                            - viewLocation[1],
                         (int)FocusBounds.right
                            + rootLocation[0]
                            - viewLocation[0],
                         (int)FocusBounds.bottom
                            + rootLocation[1]
                            - viewLocation[1]);
               } else {
                  focusBounds = null;
               }

               if (!FocusUtils.canFocusWithin(
                        focusView,
                        direction,
                        focusBounds)) {
                  focusEventScope.consumed = true;
               }
            }

            return UnitValue.INSTANCE;
         // Any other case id does no focus work and leaves the event unchanged.
         default:
            FocusEventScope eventScope = (FocusEventScope)arg;
            ComposeStates.getHostView(this.focusTarget);
            return UnitValue.INSTANCE;
      }
   }
}
