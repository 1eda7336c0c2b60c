/*
 * Tags data with the current process. A lazily computed session key maps to a ProcessInfo holding
 * the pid and the lazily resolved process name. The entry is added to a caller's map or returned
 * on its own.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessTagger {
    public final Context context;
    public boolean initialized;
    public final LazyValue processNameLazy;
    public final int pid;
    public final LazyValue sessionKey;
    public final LazyValue versionLazy;

    /**
     * The lazy values run their work only on first read. The pid field is captured once, here.
     */
    public ProcessTagger(Context context, InternalLogger logger) {
        this.context = context;
        this.sessionKey = new LazyValue(new TaggerLazyInit(this, 0));
        this.pid = android.os.Process.myPid();
        this.processNameLazy = new LazyValue(new LoggerBoundTask(logger, 8));
        this.versionLazy = new LazyValue(new TaggerLazyInit(this, 1));
    }

    public final String getSessionKey() {
        return (String) this.sessionKey.getValue();
    }

    /**
     * A non-null map is copied in insertion order with the tag last, replacing any entry already
     * stored under the session key. A null map yields an immutable single-entry map. The pid is
     * read again on every call.
     */
    public final Map withProcessInfo(Map extra) {
        LazyValue lazyValue = this.processNameLazy;
        Map result;
        if (extra != null) {
            Map copy = new LinkedHashMap(extra);
            copy.put(this.getSessionKey(), new ProcessInfo(android.os.Process.myPid(), (String) lazyValue.getValue()));
            result = (Map) MapUtils.toReadOnlyMap(copy);
        } else {
            result = Collections.singletonMap(this.getSessionKey(), new ProcessInfo(android.os.Process.myPid(), (String) lazyValue.getValue()));
        }

        return result;
    }
}
