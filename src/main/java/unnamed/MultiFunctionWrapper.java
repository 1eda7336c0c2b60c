/*
 * Packs three unrelated one-argument callbacks into one class, chosen by kind, with two captured
 * objects and an int id. Kind 0 prunes a scope's recorded reads whose value no longer matches id,
 * kind 1 places a child at a clamped scroll offset, and any other kind places a child after
 * updating a cursor-driven scroll position.
 */
package unnamed;

public final class MultiFunctionWrapper implements OneArgFunction {
    public final int kind;
    public final Object first;
    public final int id;
    public final Object second;

    public MultiFunctionWrapper(Object first, int id, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.id = id;
        this.second = second;
    }

    /**
     * Always kind 2, the cursor-scroll branch, with id later passed to the scroll position update.
     */
    public MultiFunctionWrapper(VerticalScrollLayout layout, PlaceableItem placeable, int i) {
        this.kind = 2;
        this.first = layout;
        this.second = placeable;
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Object first2 = this.first;
        Object second2 = this.second;
        switch (this.kind) {
            case 0:
                ScopeRecord scope = (ScopeRecord) first2;
                ObjectIntTable table = (ObjectIntTable) second2;
                CompositionHandle composition = (CompositionHandle) obj;
                int id = this.id;
                // Nothing happens unless the scope's token equals id, the table compares equal to
                // the scope's instances and the composition is a CompositionState.
                if (!(scope.token != id)) {
                    if (!HelperBase.areEqual(table, scope.instances)) {
                        return Unit.INSTANCE;
                    }
                    if (!(composition instanceof CompositionState)) {
                        return Unit.INSTANCE;
                    }
                    // Walk the table's metadata groups of eight slots and drop entries recorded under another token.
                    long[] jArr = table.metadata;
                    // Each metadata long packs eight one-byte slot markers; length is the index of
                    // the last group scanned.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i = 0;
                        while (true) {
                            long j = jArr[i];
                            if (((~j << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                                // Every group but the last scans 8 slots: for i below length, ~(i
                                // - length) is non-negative and shifts to 0; at i equal to length
                                // it is -1 and shifts to 1, giving 7.
                                int slots = 8 - (~(i - length) >>> 31);
                                for (int i3 = 0; i3 < slots; i3++) {
                                    // A marker byte below 128 marks a slot holding an entry; the
                                    // slot index is group times 8 plus position, so group 2 slot 3
                                    // is 19.
                                    if ((255 & j) < 128) {
                                        int i4 = (i << 3) + i3;
                                        Object key = table.keys[i4];
                                        // An entry whose recorded value differs from id is stale:
                                        // the scope stops observing its key, and a derived key
                                        // also leaves the scope's dependencies and, once nothing
                                        // observes it, derivedStates.
                                        boolean stale = table.values[i4] != id;
                                        if (stale) {
                                            CompositionState state = (CompositionState) composition;
                                            ScopeSet observations = state.observations;
                                            ScopeMaps.removeValue(observations, key, scope);
                                            if (key instanceof DerivedValue) {
                                                DerivedValue derived = (DerivedValue) key;
                                                if (!observations.contains(derived)) {
                                                    ScopeMaps.removeKey(state.derivedStates, derived);
                                                }
                                                ScopeSet dependencies = scope.dependencies;
                                                if (dependencies != null) {
                                                    dependencies.remove(key);
                                                }
                                            }
                                        }
                                        if (stale) {
                                            // Removing inside the scan works because j is a copy
                                            // of the group's markers, so the loop goes on over the
                                            // old bytes; the scan ends after the shorter last
                                            // group.
                                            table.removeAt(i4);
                                        }
                                    }
                                    j >>= 8;
                                }
                                if (slots != 8) {
                                    return Unit.INSTANCE;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ScrollOffsetNode node = (ScrollOffsetNode) first2;
                PlaceableItem placeable = (PlaceableItem) second2;
                PlacementContext placement = (PlacementContext) obj;
                int current = node.scrollState.state.getValue();
                if (current < 0) {
                    current = 0;
                }
                // Clamps the scroll value to 0 through id and negates it: value 250 with id 200
                // gives -200, and -5 gives 0.
                int id2 = -(current <= this.id ? current : this.id);
                placement.placing = true;
                // When reversed is set the offset goes on the y axis, otherwise on x; placing is
                // true only around this call.
                PlacementContext.placeRelative(placement, placeable, node.reversed ? 0 : id2, node.reversed ? id2 : 0);
                placement.placing = false;
                return Unit.INSTANCE;
            default:
                VerticalScrollLayout layout = (VerticalScrollLayout) first2;
                PlaceableItem placeable2 = (PlaceableItem) second2;
                PlacementContext placement2 = (PlacementContext) obj;
                int i5 = layout.cursorOffset;
                ScrollPosition position = layout.position;
                TransformedTextInfo text = layout.transformedText;
                LayoutResultHolder holder = (LayoutResultHolder) layout.layoutResultProvider.invoke();
                RectBounds cursorRect = CursorGeometry.cursorRect(placement2, i5, text, holder != null ? holder.result : null, false, placeable2.width);
                // The cursor rectangle at cursorOffset updates the vertical scroll state before
                // the child is placed at the rounded negative offset.
                position.update(ScrollOrientation.Vertical, cursorRect, this.id, placeable2.height);
                PlacementContext.place(placement2, placeable2, 0, Math.round(-position.offsetState.getValue()));
                return Unit.INSTANCE;
        }
    }
}
