// Stand-in for the Vungle (Liftoff) ads SDK's NativeVideoListener (not served): told the video
// events of a native ad.
package com.vungle.ads.nativead;

public interface NativeVideoListener {

    void onVideoEnd();

    void onVideoMute();

    void onVideoPause();

    void onVideoPlay();

    void onVideoUnmute();
}
