/*
 * Abstract subclass of zzhl that adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.games_v2.zzhl;

public abstract class GameResultBase extends zzhl {
}
