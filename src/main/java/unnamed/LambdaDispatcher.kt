/*
 * Maps an integer id to one of twenty-nine numbered actions, plus a fallback, on a single stored
 * target, and returns a computed value, true, null or Unit. The target is cast to the type a
 * branch expects only inside that branch, so an id paired with a target of the wrong type fails
 * with a cast error when invoked, not when constructed. The branches share no state beyond the
 * immutable target and id, so one instance can be invoked repeatedly and re-reads the target's
 * current fields on each call. Several branches create further selector-driven objects, such as
 * IndexedAction, DispatchRunnable3 and LifecycleObserverLambda, each with its own numeric
 * selector.
 */
package unnamed

import android.view.inputmethod.BaseInputConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.work.impl.WorkDatabase
import com.selrivio.inappmarket.ui.navigation.Platform
import com.selrivio.inappmarket.ui.screen.leaderboard.LeaderBoardViewModel
import com.selrivio.inappmarket.ui.screen.playerprofile.PlayerProfilePopupCallback
import com.selrivio.inappmarket.ui.screen.playerprofile.PlayerProfilePopupKt
import com.selrivio.inappmarket.ui.screen.profile.ProfileScreen
import com.selrivio.tictactoe.model.unblockit.DisplayLevel
import com.selrivio.tictactoe.view.sortit.activity.SortItBaseGamePlayActivity
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity
import com.selrivio.tictactoe.view.sudoku.activity.SudokuDifficultySelectionActivity
import com.inmobi.media.M0
import com.inmobi.media.Rd
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.UUID

/**
 * Runs one of several no-argument actions on [target], selected by [id].
 */
class LambdaDispatcher(@JvmField val target: Any?, @JvmField val id: Int) : () -> Any? {
    /**
     * Branches that end without a return fall through to the final Unit. Branches that return null
     * either found nothing to look up or have just reported an error through Failures.
     */
    override fun invoke(): Any? {
        val target = this.target
        when (id) {
            0 -> return (target as ValueStore).current().value
            1 -> return LeaderBoardViewModel.provideValue(target as LeaderBoardViewModel)
            2 -> return BaseInputConnection((target as TextInputHost).view, false)
            3 -> return M0.a(target as M0)
            4 -> {
                // Two preconditions guard the SavedStateHandle: the entry's saved state registry
                // must be attached, and its lifecycle must not be DESTROYED. Each failure reports
                // a state error and yields null.
                val entry = NavEntryState.of(target as NavBackStackEntry)
                if (entry.savedStateRegistryAttached) {
                    if (entry.registry.currentState != Lifecycle.State.DESTROYED) {
                        // The handle is read from a SavedStateHandleViewModel obtained through a
                        // provider built from the entry's owner and the value of its default
                        // factory.
                        return (ViewModelProviders.create(
                            entry.owner, (entry.defaultFactory.value as ViewModelProvider.Factory),
                            4
                        )
                            .get(ClassReferences.of(SavedStateHandleViewModel::class.java)) as SavedStateHandleViewModel).handle
                    } else {
                        Failures.stateError(
                            "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                        )
                        return null
                    }
                } else {
                    Failures.stateError(
                        "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                    )
                    return null
                }
            }
            5 -> return StateSourceView(target as StateSource)
            6 -> return PlayerProfilePopupKt.provideValue(target as PlayerProfilePopupCallback)
            7 -> {
                val serializer = target as PolymorphicTypeSerializer
                // Builds an element-free descriptor named kotlinx.serialization.Polymorphic of the
                // open kind, with IndexedAction(serializer, 9) as the builder action, and wraps it
                // together with the serializer's base class.
                return ContextualDescriptor(
                    (
                            Builders.buildDescriptor(
                                "kotlinx.serialization.Polymorphic",
                                DescriptorKinds.openKind,
                                arrayOf<ElementDescriptor>(),
                                IndexedAction(serializer, 9)
                            )
                    ), serializer.baseClass
                )
            }
            // Ignores the target, so every call yields a new random UUID string.
            8 -> return UUID.randomUUID().toString()
            9 -> return ProfileScreen.provideValue(target as Platform)
            10 -> {
                val db = target as WorkDatabase
                return db.workSpecDao().pruneFinishedWorkWithZeroDependentsIgnoringKeepForAtLeast()
            }
            11 -> {
                val level = target as DisplayLevel
                // With no next level there is nothing to look up and null is returned. Otherwise
                // the first puzzle of that level is picked by creation_time, with puzzle_auto_id
                // breaking ties.
                val nextLevel = level.nextLevel()
                if (nextLevel != null) {
                    return PuzzleDbUtils.firstPuzzleId(
                        PuzzleDatabaseHelper.getInstance().writableDatabase,
                        PuzzleDbUtils.whereClauseFor(nextLevel),
                        "creation_time ASC, puzzle_auto_id ASC"
                    )
                } else {
                    return null
                }
            }
            12 -> return Rd.a(target as Rd)
            13 -> {
                // Rebuilds the component list so that an ordering is always present. A default
                // OrderByComponent is inserted before the first BoundaryComponent when none has
                // been added yet, and is appended at the end if the loop added none. For example,
                // [filter, boundary] becomes [filter, DEFAULT, boundary], and [filter] becomes
                // [filter, DEFAULT].
                val components = (target as QueryDefinition).components
                val newCapacity = ListSupport.newBuilder()
                var addedOrderBy = false
                val size = components.size
                var i = 0
                while (i < size) {
                    val component = components[i]
                    if (component is BoundaryComponent) {
                        // The flag is also set by an OrderByComponent, so later boundaries never
                        // insert a second default.
                        if (!addedOrderBy) {
                            val defaultOrderBy = OrderByComponent.DEFAULT
                            newCapacity.add(defaultOrderBy)
                            addedOrderBy = true
                        }
                        newCapacity.add(component)
                    } else if (component is OrderByComponent) {
                        var orderBy: OrderByComponent = component

                        val otherFilters = orderBy.orderings
                        var keyFieldInEqFiltersPosition = -1
                        val numFilters = otherFilters.size
                        // Finds the first ordering whose field is a FieldReference named __name__.
                        // Orderings on any other field type count as non-matching.
                        for (f in 0..<numFilters) {
                            val ordering = otherFilters[f]
                            val fieldRef =
                                if (ordering.field is FieldReference) ordering.field as FieldReference else null
                            if (fieldRef?.name == "__name__") {
                                keyFieldInEqFiltersPosition = f
                                break
                            }
                        }

                        // if there is no ordering on __name__ yet, append an ascending one
                        if (keyFieldInEqFiltersPosition < 0) {
                            val list = Arrays.asList(*otherFilters)
                            val ds = FieldReference.KEY
                            val dt = SortDirection.ASCENDING
                            val asc = Ordering(ds, dt)
                            val newFilters =
                                (CollectionSupport.appended(list, asc) as List<Ordering>).toTypedArray()
                            // The original bound is carried over unchanged into the rebuilt
                            // component.
                            val newAboveConjunction = orderBy.bound
                            orderBy = OrderByComponent(newFilters, newAboveConjunction)
                        }

                        newCapacity.add(orderBy)
                        addedOrderBy = true
                    } else {
                        newCapacity.add(component)
                    }

                    i++
                }

                if (!addedOrderBy) {
                    val defaultOrderBy = OrderByComponent.DEFAULT
                    newCapacity.add(defaultOrderBy)
                }
                return ListSupport.build(newCapacity)
            }
            14 -> {
                // Uses reflection through the holder's loader to check two things: that
                // WindowExtensionsProvider declares getWindowExtensions with a return type of
                // exactly the WindowExtensions class from the same loader, and that the method is
                // public. If the class or method is absent, loadClass and getDeclaredMethod throw
                // rather than return false.
                val loader = (target as ExtensionClassLoaderHolder).classLoader
                val providerClass =
                    loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions")
                return getWindowExtensions.returnType == loader.loadClass(
                    "androidx.window.extensions.WindowExtensions"
                ) && Modifier.isPublic(getWindowExtensions.modifiers)
            }
            15 -> {
                val entry = target as SaveableValue
                val param = entry.value
                // Saving needs an initialized value. A null value reports a value error and yields
                // null without calling the saver.
                if (param != null) {
                    val v = entry.saver.save(entry, param)
                    return v
                } else {
                    Failures.valueError("Value should be initialized")
                    return null
                }
            }
            16 -> {
                val provider = (target as SavedStateOwner).provider
                val prev = if (provider != null) {
                    // State is written into a fresh bundle, and an empty bundle becomes null, so
                    // null means nothing was saved. With no provider the result is also null.
                    val extras = Builders.createBundle()
                    provider.saveState(extras)
                    if (extras.isEmpty) null else extras
                } else {
                    null
                }
                return prev
            }
            17 -> return androidx.lifecycle.d.c(target as ViewModelStoreHolder)
            18 -> {
                val owner = target as LifecycleSource
                // Registers an observer built from the owner with selector 0. This branch yields
                // Unit.
                owner.lifecycle.register(LifecycleObserverLambda(owner, 0))
            }
            19 -> {
                val node = target as OverscrollNode
                // The config is read from the node's current local value. When it is absent, both
                // config and effect are cleared to null. Otherwise a new effect is built from the
                // config's context, density, glow color and padding.
                val config = NodeLocals.currentValue(node, LocalKeys.overscrollConfig) as OverscrollConfig?
                node.config = config
                node.effect = if (config != null) {
                    OverscrollEffect(config.context, config.density, config.glowColor, config.padding)
                } else {
                    null
                }
            }
            20 -> {
                val state = target as FrameClockState
                val ticker = state.ticker
                // Without a ticker, the last time is reset to 0.
                state.lastTime =
                    if (ticker != null) (ticker.time.value as Number).toLong() else 0L
            }
            // Returns the target itself, even when it is null.
            21 -> return target
            22 -> {
                val descriptor = target as SerialDescriptorData
                // The hash covers the descriptor together with its type arguments.
                return DescriptorHashing.hashOf(descriptor, descriptor.typeArguments)
            }
            23 -> {
                // Only the first element is resolved. ArrayList.get(0) throws
                // IndexOutOfBoundsException on an empty list.
                return ((target as ArrayList<*>).get(0) as ResolvableItem).resolve()
            }
            24 -> {
                val state = target as ShaderBrushState
                // No shader is created when the packed size equals the constant below or
                // PackedSize.isEmpty reports it empty. The size state is read afresh for each
                // check.
                return if ((state.size
                        .value as PackedSize).packed == 9205357640488583168L || PackedSize.isEmpty(
                        (state.size
                            .value as PackedSize).packed
                    )
                ) null else state.brush
                    .createShader((state.size.value as PackedSize).packed)
            }
            25 -> {
                val observer = target as SnapshotObserverState
                // Passes each scope's pending changes to its onChanged callback, clears them, and
                // repeats while drainChanges reports more. The sending flag is checked and set
                // under the lock, so a nested call on the same thread skips delivery while one is
                // running. The finally block resets the flag even if a callback throws.
                do {
                    synchronized(observer.lock) {
                        if (!observer.sending) {
                            observer.sending = true
                            try {
                                val scopes = observer.scopes
                                val content = scopes.content
                                val count = scopes.size
                                for (index in 0 until count) {
                                    val scope = content[index] as ObservedScope
                                    val changed = scope.changed
                                    val onChanged = scope.onChanged
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    // Each metadata word packs one byte per slot for eight slots.
                                    // lastIndex is metadata.size minus 2, so with fewer than two
                                    // words nothing is scanned.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // only groups holding at least one full slot are visited
                                            if ((((word.inv() shl 7) and word) and -9187201950435737472L) != -9187201950435737472L) {
                                                // Groups before lastIndex scan 8 slots and the group
                                                // at lastIndex scans 7. With group 0 and lastIndex
                                                // 2, 0 - 2 = -2, its inverse is 1, and ushr 31 gives
                                                // 0, so slots is 8. When group equals lastIndex, the
                                                // difference is 0, its inverse is -1, and ushr 31
                                                // gives 1, so slots is 7.
                                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A slot whose low byte is below 128 has its high
                                                    // bit clear and is passed to the callback. The
                                                    // element index is group times 8 plus slot, so group
                                                    // 2, slot 3 reads elements[19].
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // Only the group at lastIndex scans fewer than 8
                                                // slots, so the scan ends there.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Clearing after delivery means a change reported in this pass
                                    // is not delivered again from this set.
                                    changed.clear()
                                }
                            } finally {
                                observer.sending = false
                            }
                        }
                    }
                } while (observer.drainChanges())
            }
            26 -> {
                val activity = target as SortItBaseGamePlayActivity
                activity.restartGame()
            }
            27 -> {
                val activity = target as SudokuGamePlayActivity
                activity.refreshBoard()
                // After the refresh, a runnable with selector 15 is posted to the board view with
                // a 100 ms delay.
                activity.viewBinding().sudokuBoard.postDelayed(DispatchRunnable3(activity, 15), 100L)
            }
            28 -> {
                val activity = target as SudokuDifficultySelectionActivity
                activity.hidePopup()
            }
            else -> {
                // Every id outside 0 to 28 lands here. The cached layout is dropped, then draw,
                // layout and semantics are invalidated in that order, and true is returned.
                val node = target as InvalidatableNode
                node.cachedLayout = null
                DrawUpdates.invalidate(node)
                LayoutUpdates.invalidate(node)
                SemanticsUpdates.invalidate(node)
                return true
            }
        }
        // Reached by the branches that end without a return, namely ids 18 to 20 and 25 to 28.
        return Unit
    }
}
