/*
 * Callback that receives one boolean each time a state change is reported, true meaning online.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean isOnline);
}
