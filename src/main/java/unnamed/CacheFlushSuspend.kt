/*
 * Runs an endless frame loop for a RecompositionHost. It waits until the host reports pending
 * work, asks the host to prepare a frame, then hands the frame clock a RecomposeFrameAction built
 * over a fixed set of lists and sets. After each frame it takes the host's removed movable content
 * under stateLock, pairs each reference with its available state and empties the related host
 * stores, then resets the host's tracker. The companion's clearEntries abandons, reports or marks
 * the compositions held in such collections before emptying them. drainPending moves queued
 * inserts out of the host. Both hold stateLock while they read or change host state.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * As a suspend function type, an instance can be called directly with a scope and a frame clock;
 * the host is the only state it keeps between calls.
 */
class CacheFlushSuspend(val recomposer: RecompositionHost) : suspend (LaunchScope, FrameClock) -> Nothing {

    /**
     * It returns Nothing because the loop never ends normally, so it can only leave by throwing,
     * for example a CancellationException when the waiting coroutine is cancelled.
     */
    override suspend fun invoke(scope: LaunchScope, frameClock: FrameClock): Nothing {
        // These collections are created once per call and passed to every frame action, so
        // whatever the action leaves in them carries over to the next frame.
        val recomposeList = ArrayList<Any?>()
        val insertList = ArrayList<Any?>()
        val applyList = ArrayList<Any?>()
        val lateApply = HashedSet()
        val completed = HashedSet()
        val modified = HashedSet()
        val modifiedView = HashedSetView(modified)
        val composed = HashedSet()
        while (true) {
            synchronized(recomposer.stateLock) {}
            // Suspend until the host has work; the stored continuation is resumed when work arrives
            if (!recomposer.hasPendingWork()) {
                // hasPendingWork is checked again under stateLock before the continuation is
                // stored, so work that arrives after the unlocked check resumes the loop at once
                // instead of leaving it parked.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val resumeNow = synchronized(recomposer.stateLock) {
                        if (recomposer.hasPendingWork()) {
                            continuation
                        } else {
                            recomposer.idleContinuation = continuation
                            null
                        }
                    }
                    // A null result means the continuation was stored in idleContinuation and is
                    // resumed later; resuming happens only after the lock is released.
                    resumeNow?.resume(Unit)
                }
            }
            // When the host declines to prepare a frame, the loop goes back to waiting without
            // touching the frame clock.
            if (!recomposer.prepareFrame()) continue
            frameClock.awaitFrame(
                RecomposeFrameAction(
                    recomposer,
                    modified,
                    composed,
                    recomposeList,
                    insertList,
                    lateApply,
                    applyList,
                    completed,
                    modifiedView
                )
            )
            // Collect removed movable content together with any state still available for it
            val unused = synchronized(recomposer.stateLock) {
                if (recomposer.removedContent.isNotEmpty()) {
                    // The removed content, nested stores and pending extractions are all emptied
                    // inside the same lock, so no other holder of stateLock sees them half
                    // cleared.
                    val references = ItemLists.flatten(recomposer.removedContent)
                    recomposer.removedContent.clear()
                    val nested = recomposer.nestedStates
                    (nested.first as KeyedStore).clear()
                    (nested.second as KeyedStore).clear()
                    recomposer.pendingExtractions.clear()
                    val pairs = ItemList(references.size)
                    val items = references.items
                    val count = references.size
                    for (index in 0 until count) {
                        val reference = items[index] as MovableReference
                        // States must be looked up inside this loop, because availableStates is
                        // cleared right after it.
                        val state = recomposer.availableStates.get(reference)
                        pairs.add(ValuePair(reference, state))
                    }
                    recomposer.availableStates.clear()
                    pairs
                } else {
                    // With nothing removed, the shared empty list is returned and none of the
                    // stores are cleared.
                    ItemListDefaults.EMPTY
                }
            }
            val entries = unused.items
            val entryCount = unused.size
            for (index in 0 until entryCount) {
                val entry = entries[index] as ValuePair
                val reference = entry.first as MovableReference
                val state = entry.second as MovableState?
            }
            // After every frame the tracker counter goes back to zero and an event is posted to
            // its listeners.
            val tracker = recomposer.tracker
            (tracker.counter as AtomicCount).set(0)
            (tracker.listeners as ListenerHub).post(IndexedAction(15))
        }
    }

    companion object {
        @JvmStatic
        fun clearEntries(
            self: RecompositionHost,
            pending: MutableList<ManagedComposition>,
            changed: MutableList<ManagedComposition>,
            forgetting: MutableList<ManagedComposition>,
            nodeEffects: HashedSet,
            sideEffects: HashedSet,
            rememberEvents: HashedSet,
            compositionLifecycle: HashedSet
        ) {
            // Pending and changed entries are dropped without further calls. Forgetting,
            // node-effect and lifecycle compositions are abandoned and reported through
            // onAbandoned, side-effect compositions are marked applied, and rememberEvents is only
            // cleared.
            synchronized(self.stateLock) {
                pending.clear()
                changed.clear()
                for (i in 0 until forgetting.size) {
                    val composition = forgetting[i]
                    composition.abandon()
                    self.onAbandoned(composition)
                }
                forgetting.clear()
                // Each metadata word covers eight slots; a slot byte below 0x80 marks an occupied slot
                val nodeKeys = nodeEffects.elements
                val nodeMetadata = nodeEffects.metadata
                // Only metadata words 0 through size minus 2 are scanned; with fewer than two
                // words the scan is skipped and the set is only cleared.
                val nodeLast = nodeMetadata.size - 2
                if (nodeLast >= 0) {
                    var nodeGroup = 0
                    while (true) {
                        var word = nodeMetadata[nodeGroup]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // count is 8 for every group before the last and 7 for the last one:
                            // with nodeLast = 2, groups 0 and 1 check eight slots, group 2 checks
                            // seven, and then the loop stops.
                            val count = 8 - ((nodeGroup - nodeLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    // The element index is the group times eight plus the slot, so
                                    // slot 3 of group 2 reads element 19.
                                    val e = nodeKeys[(nodeGroup shl 3) + slot] as ManagedComposition
                                    e.abandon(); self.onAbandoned(e)
                                }
                                // Shifting by one byte brings the next slot's metadata into the
                                // low byte tested above.
                                word = word shr 8
                            }
                            if (count != 8) break
                        }
                        if (nodeGroup == nodeLast) break
                        nodeGroup++
                    }
                }
                nodeEffects.clear()
                val sideKeys = sideEffects.elements
                val sideMetadata = sideEffects.metadata
                val sideLast = sideMetadata.size - 2
                if (sideLast >= 0) {
                    var sideGroup = 0
                    while (true) {
                        var word = sideMetadata[sideGroup]
                        // The scan is the same as for nodeEffects, but occupied entries are marked
                        // applied instead of abandoned.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val count = 8 - ((sideGroup - sideLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    (sideKeys[(sideGroup shl 3) + slot] as ManagedComposition).markApplied()
                                }
                                word = word shr 8
                            }
                            if (count != 8) break
                        }
                        if (sideGroup == sideLast) break
                        sideGroup++
                    }
                }
                sideEffects.clear()
                rememberEvents.clear()
                val lifecycleKeys = compositionLifecycle.elements
                val lifecycleMetadata = compositionLifecycle.metadata
                val lifecycleLast = lifecycleMetadata.size - 2
                if (lifecycleLast >= 0) {
                    var lifecycleGroup = 0
                    while (true) {
                        var word = lifecycleMetadata[lifecycleGroup]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val count = 8 - ((lifecycleGroup - lifecycleLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    val e = lifecycleKeys[(lifecycleGroup shl 3) + slot] as ManagedComposition
                                    e.abandon(); self.onAbandoned(e)
                                }
                                word = word shr 8
                            }
                            if (count != 8) break
                        }
                        if (lifecycleGroup == lifecycleLast) break
                        lifecycleGroup++
                    }
                }
                compositionLifecycle.clear()
            }
        }

        @JvmStatic
        fun drainPending(tempList: MutableList<MovableReference>, self: RecompositionHost) {
            // The caller's list is emptied first, so afterwards it holds exactly the inserts that
            // were queued at the time of the call.
            tempList.clear()
            synchronized(self.stateLock) {
                val snapshot = self.pendingInserts
                val size = snapshot.size
                for (i in 0 until size) {
                    tempList.add(snapshot[i] as MovableReference)
                }
                // Clearing inside the same lock means each queued insert is handed out by only one
                // drainPending call.
                self.pendingInserts.clear()
            }
        }
    }
}
