/*
 * Forwards each SoundPool load-completion event, with its pool, sample id and status, to
 * SoundManager.onSoundLoaded.
 */
package unnamed;

import android.media.SoundPool;

import com.selrivio.tictactoe.model.SoundManager;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundManager.onSoundLoaded(soundPool, sampleId, status);
    }
}
