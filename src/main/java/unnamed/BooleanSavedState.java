/*
 * Parcelable saved state that adds one boolean after the data ParcelState already stores.
 * writeToParcel writes the flag as an int, 1 for true and 0 for false, after the parent's fields,
 * and the parcel constructor reads it back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanSavedState extends ParcelState {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new StateCreator(2);
    public boolean restoredFlag;

    public BooleanSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Any stored value other than 1 restores as false.
        this.restoredFlag = parcel.readInt() == 1;
    }

    public BooleanSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.restoredFlag ? 1 : 0);
    }
}
