/*
 * Subclass of zzgq whose constructor ignores its int argument and adds no behaviour.
 */
package unnamed;

import com.google.android.gms.internal.games_v2.zzgq;

public final class GamesStubResult extends zzgq {
    public GamesStubResult(int i) {
    }
}
