package unnamed;

import android.content.Context;

/**
 * The display's density: pixels per density-independent pixel.
 */
public interface DensityProvider {
    float getDisplayDensity(Context context);
}
