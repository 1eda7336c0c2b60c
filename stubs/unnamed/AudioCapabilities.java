package unnamed;

import android.media.AudioAttributes;

/**
 * Stand-in for media3's audio-attributes holder (not served under this name): get gives the holder
 * whose attributes are the platform AudioAttributes a track plays with.
 */
public final class AudioCapabilities {
    public final AudioAttributes attributes;

    public AudioCapabilities(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    public AudioCapabilities get() {
        return this;
    }
}
