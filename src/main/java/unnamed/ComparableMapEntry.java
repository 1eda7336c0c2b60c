/*
 * Map entry with a Comparable key whose value can be replaced only after its owning SortedEntryMap
 * approves through checkMutable. Ordering uses the key alone. Equality and hashing follow the
 * Map.Entry contract over both key and value, so two entries can compare as 0 yet be unequal.
 */
package unnamed;

import java.util.Map;

public final class ComparableMapEntry implements Map.Entry, Comparable {

    public final SortedEntryMap owner;

    public final Comparable key;
    public Object value;

    public ComparableMapEntry(SortedEntryMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException when obj is not a ComparableMapEntry, and NullPointerException
        // when this key is null.
        return this.key.compareTo(((ComparableMapEntry) obj).key);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            if (!(this.key == null ? entry.getKey() == null : this.key.equals(entry.getKey()))) {
                return false;
            }
            if (!(this.value == null ? entry.getValue() == null : this.value.equals(entry.getValue()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Key and value hashes are XORed as Map.Entry requires, so an entry whose key and value
        // have equal hashes gets 0.
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public Object setValue(Object obj) {
        // The owner check comes before the assignment, so if checkMutable throws, the old value
        // stays in place.
        this.owner.checkMutable();
        Object oldValue = this.value;
        this.value = obj;
        return oldValue;
    }

    public String toString() {
        return String.valueOf(this.key) + "=" + String.valueOf(this.value);
    }
}
