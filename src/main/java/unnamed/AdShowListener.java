package unnamed;

/** Told whether an app-open ad was shown. */
public interface AdShowListener {
    void onResult(boolean shown);
}
