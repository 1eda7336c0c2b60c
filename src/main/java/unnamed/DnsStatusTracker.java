/*
 * Keeps a set of name-resolver providers and, on each synchronized updateStatus, rebuilds from
 * them a policy map and a status string. The first provider in insertion order is filed under
 * "dns", and status becomes "dns" once any provider is present; an empty set leaves the map empty
 * and status "unknown".
 */
package unnamed;

import io.grpc.NameResolverProvider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.logging.Logger;

public final class DnsStatusTracker {
    public static DnsStatusTracker instance;
    public static final Logger logger = Logger.getLogger(DnsStatusTracker.class.getName());
    public String status = "unknown";
    public final LinkedHashSet resolvers = new LinkedHashSet();
    public Map policy = Collections.emptyMap();

    public final synchronized void updateStatus() {
        HashMap hashMap = new HashMap();
        String str = "unknown";
        Iterator it = this.resolvers.iterator();
        int i = Integer.MIN_VALUE;
        while (it.hasNext()) {
            NameResolverProvider resolver = (NameResolverProvider) it.next();
            // Throws NullPointerException on a null entry before anything is stored.
            resolver.getClass();
            if (hashMap.get("dns") == null) {
                hashMap.put("dns", resolver);
            }
            if (i < 5) {
                str = "dns";
                i = 5;
            }
        }
        // The policy is replaced wholesale with an unmodifiable copy, so readers holding the old
        // map never see it change.
        this.policy = Map.copyOf(hashMap);
        this.status = str;
    }
}
