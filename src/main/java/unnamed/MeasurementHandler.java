/*
 * Abstract base that adds no members to the interface it implements.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzlk;

public abstract class MeasurementHandler implements zzlk {
}
