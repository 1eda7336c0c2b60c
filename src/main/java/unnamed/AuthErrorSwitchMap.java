/*
 * Builds, once when the class loads, a table laid out like zzxl.values() that maps four positions
 * to small case numbers: positions 1, 4, 2 and 3 get 1, 2, 3 and 4.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzxl;

public abstract class AuthErrorSwitchMap {
    /**
     * Has one slot per zzxl constant, and any slot not set in the static block reads as 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl = new int[zzxl.values().length];

    static {
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
