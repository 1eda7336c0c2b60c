package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

public abstract class AudioOffloadUtil {
    public static OffloadSupport resolveOffloadMode(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean supportFlag) {
        boolean gaplessSupported;
        int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, audioAttributes);
        // 0 means the platform reports no offload support for this format and these attributes.
        if (playbackOffloadSupport == 0) {
            return OffloadSupport.UNSUPPORTED;
        }
        OffloadSupportBuilder builder = new OffloadSupportBuilder();
        // Gapless needs both sdkInt above 32 and the platform reporting 2, its gapless offload
        // level.
        gaplessSupported = Constants.sdkInt > 32 && playbackOffloadSupport == 2;
        builder.supported = true;
        builder.gaplessSupported = gaplessSupported;
        builder.supportFlag = supportFlag;
        return builder.build();
    }
}
