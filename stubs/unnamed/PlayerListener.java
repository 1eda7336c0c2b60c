package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

/** Stand-in for media3's Player.Listener (media3 is not served by the build's registry): the two events told. */
public interface PlayerListener {
    void onPlayerError(ExoPlaybackException error);

    void onRenderedFirstFrame();
}
