// Stand-in for an ad mediation internal (the Vungle native ad adapter; not served): holds the
// mediation callback that the native ad's video events are handed on to.
package unnamed;

public class NativeAdBridge {

    /** The mediation side's video callback. */
    public interface VideoCallback {
        void onVideoComplete();

        void onVideoMute();

        void onVideoPause();

        void onVideoPlay();

        void onVideoUnmute();
    }

    public final VideoCallback adCallback;

    public NativeAdBridge(VideoCallback adCallback) {
        this.adCallback = adCallback;
    }
}
