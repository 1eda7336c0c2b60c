package unnamed;

/** An ad the ad SDK loaded; its response info tells which source served it. */
public interface LoadedAd {
    Object getResponseInfo();
}
