// Stand-in for a Play Games Services v2 internal (not served): the listener type that hands a
// finished task's outcome on to a completion source.
package com.google.android.gms.internal.games_v2;

public interface zzav {
}
