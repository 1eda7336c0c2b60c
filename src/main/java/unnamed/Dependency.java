/*
 * A value object pairing a CountDownLatch with an optional SessionSubscriber; equals, hashCode and
 * toString are all derived from both fields.
 */
package unnamed;

import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {
    public final CountDownLatch latch;
    /**
     * This field is mutable and starts null, so the equality and hash of an instance change once a
     * subscriber is assigned.
     */
    public SessionSubscriber subscriber;

    public Dependency(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Dependency) {
                Dependency other = (Dependency) obj;
                // CountDownLatch does not override equals, so latches match only when they are the
                // same instance; subscribers use a null-safe comparison.
                if (this.latch.equals(other.latch) && Intrinsics.areEqual(this.subscriber, other.subscriber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the latch hash plus the subscriber hash, or plus 0 when the
        // subscriber is null, which keeps it consistent with equals.
        int hashCode = this.latch.hashCode() * 31;
        SessionSubscriber subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(latch=" + this.latch + ", subscriber=" + this.subscriber + ")";
    }
}
