/*
 * Converts the platform's offload answer for an audio format and attributes into a media3
 * AudioOffloadSupport value. Gapless support is granted only on newer SDK levels.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;

public abstract class AudioOffloadUtil {
    public static AudioOffloadSupport resolveOffloadMode(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean supportFlag) {
        boolean gaplessSupported;
        int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, audioAttributes);
        // 0 is AudioManager.PLAYBACK_OFFLOAD_NOT_SUPPORTED, so the shared unsupported constant is
        // returned without building anything.
        if (playbackOffloadSupport == 0) {
            return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        }
        AudioOffloadSupport.Builder builder = new AudioOffloadSupport.Builder();
        // Gapless needs SDK_INT 33 or above and the PLAYBACK_OFFLOAD_GAPLESS_SUPPORTED answer (2).
        // Plain support (1) yields a supported format without gapless.
        gaplessSupported = Util.SDK_INT > 32 && playbackOffloadSupport == 2;
        builder.setIsFormatSupported(true);
        builder.setIsGaplessSupported(gaplessSupported);
        // Speed-change support is not asked of the platform; it comes straight from the caller's
        // flag.
        builder.setIsSpeedChangeSupported(supportFlag);
        return builder.build();
    }
}
