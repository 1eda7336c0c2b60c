/*
 * Defers one call on a pair of strings: run passes first and second, in that order, to static
 * method c of one utility class when kind is 0, and of a different class for any other kind.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final int kind;

    public final String first;

    public final String second;

    public DelegatingRunnable(String str, String str2, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                com.mbridge.msdk.config.component.common.util.c.c(this.first, this.second);
                return;
            default:
                com.mbridge.msdk.config.component.common.util.d.c(this.first, this.second);
                return;
        }
    }
}
