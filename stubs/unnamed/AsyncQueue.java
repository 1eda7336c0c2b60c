package unnamed;

import android.os.Looper;

/**
 * Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the queue its work
 * runs on, here the main thread; work run from another thread is a fault.
 */
public final class AsyncQueue {
    public void verifyCurrentThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Work must run on the queue's thread: " + Thread.currentThread().getName());
        }
    }
}
