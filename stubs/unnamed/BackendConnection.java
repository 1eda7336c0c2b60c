package unnamed;

import android.util.Log;

/** Stand-in for Firestore's online-state tracker (library internals, not served under this name): its state and the time-out that moves it on. */
public final class BackendConnection {
    public Object timeoutTask;
    public int state;

    public void log(String message) {
        Log.d("BackendConnection", message);
    }

    public void transitionTo(int newState) {
        state = newState;
    }
}
