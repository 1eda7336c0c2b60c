/*
 * Callbacks that mirror the Android activity lifecycle events, plus back-press handling.
 */
package unnamed;

public interface GameLifecycle {
    void onCreate();
    void onResume();
    void onPause();
    void onStart();
    void onStop();
    void onRestart();
    void onDestroy();
    void onBackPressed();
}
