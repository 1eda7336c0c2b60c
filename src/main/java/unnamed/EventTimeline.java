/*
 * Keeps timed events in a list sorted by start time and answers three questions for a given time:
 * which events are active, and which event boundary comes just before or just after it. addEvent
 * inserts each event in order. getCues collects the active events, re-sorts them with COMPARATOR
 * and returns their payloads. The two time queries and discardBefore walk from the front and stop
 * once starts pass the query time, which is only correct while the list stays sorted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class EventTimeline implements CueStore {
    /**
     * Orders active events by the key FieldExtractor(6) reads, ascending, and breaks ties by
     * FieldExtractor(7)'s key, descending.
     */
    public static final ChainedOrdering COMPARATOR;
    public final ArrayList events = new ArrayList();

    static {
        NaturalOrder ascending = NaturalOrder.ASCENDING;
        FieldExtractor primaryKey = new FieldExtractor(6);
        KeyedOrdering primaryOrder = new KeyedOrdering(primaryKey, ascending);
        NaturalOrder descending = NaturalOrder.DESCENDING;
        FieldExtractor secondaryKey = new FieldExtractor(7);
        KeyedOrdering secondaryOrder = new KeyedOrdering(secondaryKey, descending);
        COMPARATOR = new ChainedOrdering(primaryOrder, secondaryOrder);
    }

    /**
     * Returns whether the event covers j, meaning start <= j < end. The insertion scan runs from
     * the tail and places the event after the last one with an equal or earlier start, so equal
     * starts keep arrival order: starts [0, 5, 5, 9] plus a new 5 put it at index 3. With an empty
     * list, or no earlier start, it goes to index 0.
     */
    @Override // unnamed.CueStore
    public boolean addEvent(TimedEvent event, long j) {
        long j2 = event.startTime;
        // Neither start nor duration may be -9223372036854775807, the value getPreviousEventTime
        // returns when it finds nothing.
        Checks.require(j2 != -9223372036854775807L);
        Checks.require(event.duration != -9223372036854775807L);
        boolean z = j2 <= j && j < event.endTime;
        ArrayList events = this.events;
        // Keep the list sorted by start time
        for (int size = events.size() - 1; size >= 0; size--) {
            if (j2 >= ((TimedEvent) events.get(size)).startTime) {
                events.add(size + 1, event);
                return z;
            }
        }
        events.add(0, event);
        return z;
    }

    /**
     * Returns an empty list when there are no events or j is before the first start. Otherwise it
     * gathers events with start <= j < end, stops at the first start after j, and returns their
     * payloads in COMPARATOR order.
     */
    @Override // unnamed.CueStore
    public w03 getCues(long j) {
        ArrayList arrayList = this.events;
        if (!arrayList.isEmpty() && j >= ((TimedEvent) arrayList.get(0)).startTime) {
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                TimedEvent timedEvent = (TimedEvent) arrayList.get(i);
                if (j >= timedEvent.startTime && j < timedEvent.endTime) {
                    arrayList2.add(timedEvent);
                }
                if (j < timedEvent.startTime) {
                    break;
                }
            }
            ListSentinel sentinel = w03.b;
            ChainedOrdering comparator = COMPARATOR;
            comparator.getClass();
            Object[] array = arrayList2.toArray();
            ArrayChecks.requireNonNullElements(array.length, array);
            Arrays.sort(array, comparator);
            EmptyListHolder sorted = w03.q(array.length, array);
            CueListBuilder builder = w03.r();
            for (int i2 = 0; i2 < sorted.count; i2++) {
                builder.add(((TimedEvent) sorted.get(i2)).payload);
            }
            return builder.build();
        }
        ListSentinel sentinel2 = w03.b;
        return EmptyListHolder.EMPTY;
    }

    /**
     * Returns the latest start or end at or before j. For events [0,10) and [5,20) with j=12, the
     * running max goes 0, then 10 (end 10 <= 12), then stays 10 (start 5). A later event starting
     * after 12 ends the loop early.
     */
    @Override // unnamed.CueStore
    public long getPreviousEventTime(long j) {
        long jMax;
        ArrayList arrayList = this.events;
        if (arrayList.isEmpty() || j < ((TimedEvent) arrayList.get(0)).startTime) {
            return -9223372036854775807L;
        }
        long j3 = ((TimedEvent) arrayList.get(0)).startTime;
        for (int i = 0; i < arrayList.size(); i++) {
            long j4 = ((TimedEvent) arrayList.get(i)).startTime;
            long j5 = ((TimedEvent) arrayList.get(i)).endTime;
            if (j5 <= j) {
                jMax = Math.max(j3, j5);
            } else {
                if (j4 > j) {
                    return j3;
                }
                jMax = Math.max(j3, j4);
            }
            j3 = jMax;
        }
        return j3;
    }

    /**
     * Returns the earliest boundary after j: either the end of an event containing j or the first
     * start after j, where scanning stops. For [0,10), [5,20), [30,40) with j=7 it gives 10, then
     * min(10,20)=10, then min(10,30)=10. If there is no boundary it returns Long.MIN_VALUE.
     */
    @Override // unnamed.CueStore
    public long getNextEventTime(long j) {
        long jMin;
        long jMin2 = -9223372036854775807L;
        int i = 0;
        while (true) {
            ArrayList arrayList = this.events;
            if (i >= arrayList.size()) {
                break;
            }
            long j2 = ((TimedEvent) arrayList.get(i)).startTime;
            long j3 = ((TimedEvent) arrayList.get(i)).endTime;
            if (j < j2) {
                if (jMin2 == -9223372036854775807L) {
                    jMin = j2;
                } else {
                    jMin = Math.min(jMin2, j2);
                }
                jMin2 = jMin;
                break;
            } else if (j < j3) {
                if (jMin2 == -9223372036854775807L) {
                    jMin2 = j3;
                } else {
                    jMin2 = Math.min(jMin2, j3);
                }
            }
            i++;
        }
        if (jMin2 == -9223372036854775807L) {
            return Long.MIN_VALUE;
        }
        return jMin2;
    }

    @Override // unnamed.CueStore
    public void clear() {
        this.events.clear();
    }

    /**
     * Removes events that both start and end before j; an event ending exactly at j is kept. The
     * loop returns at the first start after j. After a removal it steps i back, so the element
     * shifted into slot i is checked next.
     */
    @Override // unnamed.CueStore
    public void discardBefore(long j) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.events;
            if (i < arrayList.size()) {
                long j2 = ((TimedEvent) arrayList.get(i)).startTime;
                if (j <= j2 || j <= ((TimedEvent) arrayList.get(i)).endTime) {
                    if (j < j2) {
                        return;
                    }
                } else {
                    arrayList.remove(i);
                    i--;
                }
                i++;
            } else {
                return;
            }
        }
    }
}
