/*
 * Runnable that makes one of two calls on the held t3 object, picked by target: 0 calls h on it,
 * other values pass it to t3.d.
 */
package unnamed;

import com.applovin.impl.t3;

public final class ConsumerTask implements Runnable {

    public final t3 mode;
    public final int target;

    public ConsumerTask(t3 task, int i) {
        this.target = i;
        this.mode = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.target;
        t3 task = this.mode;
        switch (i) {
            case 0:
                task.h();
                return;
            default:
                t3.d(task);
                return;
        }
    }
}
