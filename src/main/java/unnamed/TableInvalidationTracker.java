/*
 * Tracks which database tables observers watch and routes invalidations to them. Each observer's
 * table names are resolved to table ids and stored with it in an insertion-ordered map guarded by
 * a ReentrantLock. TrackedTables keeps per-table observer counts and is given
 * notifyInvalidatedObservers as its invalidation sink. Adding or removing an observer updates
 * those counts outside the lock. A removal that changes them runs a blocking coroutine job.
 * refreshVersions syncs the triggers as a suspending call. createLiveData builds LiveData bound to
 * the same database through a shared container.
 */
package unnamed;

import android.content.Intent;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class TableInvalidationTracker {
   public final WorkDatabase_Impl database;
   public final String[] tableNames;
   public final TrackedTables tracker;
   public final LinkedHashMap observerMap;
   public final ReentrantLock lock;
   public final SharedRunnable invalidationTask;
   public final SharedRunnable refreshTask;
   public final LiveDataContainer transactionHelper;
   public Intent intent;
   public MultiInstanceClient observerRef;
   public final Object syncRoot;

   public TableInvalidationTracker(WorkDatabase_Impl database, LinkedHashMap shadowTablesMap, LinkedHashMap viewTables, String... tableNames) {
      this.database = database;
      this.tableNames = tableNames;
      // TrackedTables receives the shadow-table and view maps, the database's temp-tracking-table
      // setting and a reference to notifyInvalidatedObservers.
      this.tracker = new TrackedTables(this.database, shadowTablesMap, viewTables, this.tableNames, this.database.getUseTempTrackingTable$room_runtime_release(), new MethodRef(1, this, TableInvalidationTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 2));
      this.observerMap = new LinkedHashMap<>();
      this.lock = new ReentrantLock();
      this.invalidationTask = new SharedRunnable(this, 7);
      this.refreshTask = new SharedRunnable(this, 8);
      this.transactionHelper = new LiveDataContainer(this.database);
      this.syncRoot = new Object();
      // Assigned last, once every field of this tracker is set, because the callback holds this
      // tracker.
      this.tracker.invalidationCallback = new SharedCallback(this, 29);
   }

   public final boolean addObserver(TableObserver observer) {
      Map observers = this.observerMap;
      TrackedTables tracker = this.tracker;
      // Table names are resolved before the lock is taken, so resolution never runs while the lock
      // is held.
      ValuePair resolved = tracker.resolveTableIds(observer.tables);
      String[] resolvedNames = (String[]) resolved.first;
      int[] tableIds = (int[]) resolved.second;
      ObserverEntry wrapper = new ObserverEntry(observer, tableIds, resolvedNames);
      ReentrantLock lock = this.lock;
      lock.lock();

      ObserverEntry previous;
      try {
         // For a duplicate observer the stored entry is kept and the new wrapper is dropped;
         // previous is then non-null.
         if (observers.containsKey(observer)) {
            previous = (ObserverEntry) MapLookup.getValue(observer, observers);
         } else {
            previous = (ObserverEntry) observers.put(observer, wrapper);
         }
      } finally {
         lock.unlock();
      }

      // Because of the short-circuit, counts are raised only for a newly added observer; the
      // result is true only if onObserverAdded also reports a change.
      return previous == null && ((TableObserverCounter) tracker.observedCounts).onObserverAdded(tableIds);
   }

   public final TrackingLiveData createLiveData(String[] tableNames, boolean inTransaction, Computation computeFunction) {
      // The resolved ids are discarded, and the LiveData receives the raw names.
      this.tracker.resolveTableIds(tableNames);
      LiveDataContainer container = this.transactionHelper;
      return new TrackingLiveData((WorkDatabase_Impl) container.database, container, inTransaction, tableNames, computeFunction);
   }

   public final void removeObserver(TableObserver observer) {
      ReentrantLock lock = this.lock;
      lock.lock();

      ObserverEntry removed;
      try {
         // Only the map update runs under the lock; the counts are adjusted after it is released.
         removed = (ObserverEntry) this.observerMap.remove(observer);
      } finally {
         lock.unlock();
      }

      if (removed != null) {
         int[] tableIds = removed.tableIds;
         TrackedTables tracker = this.tracker;
         // runBlocking holds the calling thread until the TrackerJob ends, and runs only when
         // onObserverRemoved reports a change.
         if (((TableObserverCounter) tracker.observedCounts).onObserverRemoved(tableIds)) {
            CoroutineRunner.runBlocking(new TrackerJob(this, null, 1));
         }
      }

   }

   public final Object refreshVersions(ContinuationBase continuation) {
      WorkDatabase_Impl database = this.database;
      // Syncing is skipped only when the database is in compatibility mode and not open.
      if (!database.inCompatibilityMode$room_runtime_release() || database.isOpenInternal()) {
         Object result = this.tracker.syncTriggers(continuation);
         // COROUTINE_SUSPENDED is passed up so the caller suspends; any other result is replaced
         // by Unit.
         if (result == SuspendSignal.COROUTINE_SUSPENDED) {
            return result;
         }
      }

      return UnitValue.INSTANCE;
   }

}
