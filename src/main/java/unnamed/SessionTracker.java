/*
 * Keeps cache entries in a map under generated ids and tracks the current one through currentId,
 * along with the sequence of the last finished entry. handleRequest and updateEntries route each
 * PendingRequest to an entry found or made by getOrCreateEntry, which also binds sequences to
 * entries that lack one. updateEntries drops requests below the current sequence threshold and
 * reports the current entry to listener.onActive once. finishEntry records the finished sequence
 * and clears currentId.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class SessionTracker {
    public CacheListener listener;

    public final PrimaryIndex primaryIndex = new PrimaryIndex();
    public final SecondaryIndex secondaryIndex = new SecondaryIndex();
    public final HashMap entries = new HashMap<>();
    public static final KeyFactory2 KEY_FACTORY = new KeyFactory2(1);
    public static final Random random = new Random();
    public CachePolicy policy = CachePolicy.DEFAULT;
    public String currentId = null;
    public long lastFinishedSequence = -1;

    /**
     * A sequence of -1 means none was assigned, and then lastFinishedSequence keeps its old value.
     * currentId is cleared either way.
     */
    public final void finishEntry(CacheEntry cacheEntry) {
        long sequence = cacheEntry.sequence;
        if (sequence != -1) {
            this.lastFinishedSequence = sequence;
        }
        this.currentId = null;
    }

    // Picks the matching entry with the lowest sequence, creating a new one when nothing matches.
    public final CacheEntry getOrCreateEntry(int index, Key key) {
        HashMap entries = this.entries;
        CacheEntry match = null;
        long matchSequence = Long.MAX_VALUE;
        for (CacheEntry candidate : (Collection<CacheEntry>) entries.values()) {
            long candidateSequence = candidate.sequence;
            Key candidateKey = candidate.key;
            // An entry with no sequence at the same index takes the key's sequence once that
            // sequence reaches its tracker's threshold. The threshold is the current entry's
            // sequence, or lastFinishedSequence + 1 when there is no current entry or it has none.
            // With lastFinishedSequence 4 and no current entry, sequence 5 is bound and sequence 3
            // is not.
            if (candidateSequence == -1L && index == candidate.index && key != null) {
                long keySequence = key.sequence;
                SessionTracker tracker = candidate.tracker;
                CacheEntry current = (CacheEntry) tracker.entries.get(tracker.currentId);
                long threshold;
                if (current == null || (threshold = current.sequence) == -1L) {
                    threshold = tracker.lastFinishedSequence + 1L;
                }
                if (keySequence >= threshold) {
                    candidate.sequence = keySequence;
                }
            }
            // Without a key, only the index must agree. With a key, a keyless entry needs an
            // ungrouped key of the same sequence, and a keyed entry needs equal sequence,
            // groupIndex and itemIndex.
            if (key == null) {
                if (index != candidate.index) {
                    continue;
                }
            } else {
                long keySequence = key.sequence;
                if (candidateKey == null
                        ? key.isGrouped() || keySequence != candidate.sequence
                        : keySequence != candidateKey.sequence || key.groupIndex != candidateKey.groupIndex || key.itemIndex != candidateKey.itemIndex) {
                    continue;
                }
            }
            long sequence = candidate.sequence;
            // Among matches, an entry with no sequence wins because -1 counts as lowest; otherwise
            // the smaller sequence wins. With matches at 5 and 3, the one at 3 is kept. On a tie,
            // the later entry replaces the earlier only when both have keys.
            if (sequence != -1L && sequence >= matchSequence) {
                if (sequence == matchSequence) {
                    int version = Constants.VERSION;
                    if (match.key != null && candidateKey != null) {
                        match = candidate;
                    }
                }
                continue;
            }
            match = candidate;
            matchSequence = sequence;
        }
        if (match == null) {
            // When nothing matches, an entry is created under a fresh id from KEY_FACTORY and
            // stored, so the result is never null.
            String id = (String) SessionTracker.KEY_FACTORY.get();
            match = new CacheEntry(this, id, index, key);
            entries.put(id, match);
        }
        return match;
    }

    public final synchronized String getEntryId(CachePolicy cachePolicy, Key key) {
        // The policy lookup on secondaryIndex supplies the index used for matching.
        return getOrCreateEntry(cachePolicy.lookup(key.uid, this.secondaryIndex).index, key).id;
    }

    public final void handleRequest(PendingRequest pendingRequest) {
        CachePolicy cachePolicy = pendingRequest.policy;
        int index = pendingRequest.index;
        Key key = pendingRequest.key;
        if (!cachePolicy.isEmpty()) {
            // The current entry is read before currentId moves, so the grouped check below
            // compares against the entry that was current before this request.
            CacheEntry previous = (CacheEntry) this.entries.get(this.currentId);
            this.currentId = getOrCreateEntry(index, key).id;
            updateEntries(pendingRequest);
            if (key != null) {
                long sequence = key.sequence;
                if (!key.isGrouped()) {
                    return;
                }
                Key previousKey;
                if (previous != null && previous.sequence == sequence && (previousKey = previous.key) != null && previousKey.groupIndex == key.groupIndex && previousKey.itemIndex == key.itemIndex) {
                    return;
                }
                // A grouped key that differs from the previous entry also gets an entry for a key
                // built from only its uid and sequence.
                getOrCreateEntry(index, new Key(key.uid, sequence));
                this.listener.getClass();
                return;
            }
            return;
        }
        // With an empty policy, the current entry, if there is one, is finished instead of the
        // request being routed.
        String id = this.currentId;
        if (id != null) {
            finishEntry((CacheEntry) this.entries.get(id));
        }
    }

    public final synchronized void updateEntries(PendingRequest pendingRequest) {
        this.listener.getClass();
        if (pendingRequest.policy.isEmpty()) {
            return;
        }
        Key key = pendingRequest.key;
        if (key != null) {
            long sequence = key.sequence;
            CacheEntry current = (CacheEntry) this.entries.get(this.currentId);
            // Requests older than the current entry's sequence are dropped, or older than
            // lastFinishedSequence + 1 when the current entry has no sequence. This is the same
            // threshold rule as in getOrCreateEntry.
            long threshold = current == null ? -1L : current.sequence;
            if (threshold == -1) {
                threshold = this.lastFinishedSequence + 1;
            }
            if (sequence < threshold) {
                return;
            }
            CacheEntry currentEntry = (CacheEntry) this.entries.get(this.currentId);
            if (currentEntry != null && currentEntry.sequence == -1 && currentEntry.index != pendingRequest.index) {
                return;
            }
        }
        CacheEntry entry = getOrCreateEntry(pendingRequest.index, pendingRequest.key);
        if (this.currentId == null) {
            this.currentId = entry.id;
        }
        Key requestKey = pendingRequest.key;
        if (requestKey != null && requestKey.isGrouped()) {
            Key groupKey = pendingRequest.key;
            // A grouped key also gets an entry keyed by uid, sequence and groupIndex, which is
            // flagged created the first time through.
            CacheEntry groupEntry = getOrCreateEntry(pendingRequest.index, new Key(groupKey.uid, groupKey.sequence, groupKey.groupIndex));
            if (!groupEntry.created) {
                groupEntry.created = true;
                pendingRequest.policy.lookup(pendingRequest.key.uid, this.secondaryIndex);
                SecondaryIndex secondaryIndex = this.secondaryIndex;
                int groupIndex = pendingRequest.key.groupIndex;
                secondaryIndex.valueAt(groupIndex);
                Math.max(0L, Constants.toMillis(0L) + Constants.toMillis(secondaryIndex.offset));
                this.listener.getClass();
            }
        }
        if (!entry.created) {
            entry.created = true;
            this.listener.getClass();
        }
        // Only the current entry is activated, and the active flag keeps onActive from firing
        // twice for it.
        if (entry.id.equals(this.currentId) && !entry.active) {
            entry.active = true;
            this.listener.onActive(pendingRequest, entry.id);
        }
    }
}
