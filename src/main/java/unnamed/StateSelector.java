/*
 * Reads an observable state and returns a value taken from it, with kind choosing the branch. Kind
 * 0 keeps only the back stack entries whose destination navigator is named composable. Any other
 * kind returns the stored offset unchanged.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;

import java.util.ArrayList;
import java.util.List;

public final /* synthetic */ class StateSelector implements NoArgFunction {

    /**
     * 0 filters the back stack list; any other value returns the offset.
     */
    public final /* synthetic */ int kind;

    public final /* synthetic */ ObservableState state;

    public /* synthetic */ StateSelector(ObservableState observableState, int i) {
        this.kind = i;
        this.state = observableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ObservableState observableState = this.state;
        switch (kind) {
            case 0:
                // Builds a new list in the original order and only reads the state's list; an
                // empty back stack gives an empty list.
                List list = (List) observableState.getValue();
                ArrayList arrayList = new ArrayList();
                for (Object obj : list) {
                    if (Intrinsics.areEqual(((NavBackStackEntry) obj).getDestination().getNavigatorName(), "composable")) {
                        arrayList.add(obj);
                    }
                }
                return arrayList;
            case 1:
                PackedOffset offset = (PackedOffset) observableState.getValue();
                long packed = offset.packedValue;
                return offset;
            default:
                MotionSpec spec = MotionDefaults.standard;
                PackedOffset offset2 = (PackedOffset) observableState.getValue();
                long packed2 = offset2.packedValue;
                return offset2;
        }
    }
}
