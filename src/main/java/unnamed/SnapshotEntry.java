/*
 * A map entry made during iteration that copies the iterator's current key and value and writes
 * changes through the iterator's store. setValue fails when the store's current version differs
 * from the version the iterator recorded. Otherwise it stores the new value and returns the old
 * one.
 */
package unnamed;

import java.util.Map;

public final class SnapshotEntry implements Map.Entry, MutableEntryMarker {
   public final SnapshotIterator owner;
   public final Object key;
   /**
    * Cached copy, kept in step with the store by setValue.
    */
   public Object value;

   public SnapshotEntry(SnapshotIterator owner) {
      this.owner = owner;
      Map.Entry entry = owner.current;
      this.key = entry.getKey();
      entry = owner.current;
      this.value = entry.getValue();
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final Object setValue(Object newValue) {
      SnapshotMapSet store = this.owner.store;
      // Writing is only allowed while the map is unchanged since iteration began
      if (store.getCurrent().version != this.owner.version) {
         AlignmentStrategy.fail();
         return null;
      } else {
         Object oldValue = this.value;
         store.put(this.key, newValue);
         this.value = newValue;
         return oldValue;
      }
   }
}
