/*
 * Packages an owner object, ad metadata and a mode so that a later run() can hand the metadata to
 * one of two static callbacks on the owner.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;

public final class AdCallbackTask implements Runnable {
    public final int mode;
    public final com.inmobi.media.xa owner;
    public final AdMetaInfo info;

    public AdCallbackTask(com.inmobi.media.xa task, AdMetaInfo adMetaInfo, int i) {
        this.mode = i;
        this.owner = task;
        this.info = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AdMetaInfo info = this.info;
        com.inmobi.media.xa owner = this.owner;

        // Mode 0 calls b; every other mode, not only 1, calls a.
        switch (i) {
            case 0:
                com.inmobi.media.xa.b(owner, info);
                return;
            default:
                com.inmobi.media.xa.a(owner, info);
                return;
        }
    }
}
