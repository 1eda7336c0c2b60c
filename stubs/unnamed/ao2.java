package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Compose's ComposerImpl under its shrunk name (Compose is not served here): replace
 * groups (W starts one by key, p ends it) and the slots each group keeps across passes, read in
 * order: changed (e, c) compares a value with the one kept last pass, L reads a remembered value
 * (fy0.a when none) and g0 writes it.
 */
public class ao2 implements gy0 {
    private final Map<String, List<Object>> slots = new HashMap<>();
    private final Deque<String> groups = new ArrayDeque<>();
    private final Deque<int[]> cursors = new ArrayDeque<>();
    /** The slot table read by tooling lookups, and the source information the composer reports. */
    public final SlotStore c = new SlotStore();
    public Object C;

    public ao2() {
        groups.push("");
        cursors.push(new int[1]);
    }

    public void W(int key) {
        groups.push(groups.peek() + "/" + key);
        cursors.push(new int[1]);
    }

    public void p(boolean unused) {
        if (groups.size() > 1) {
            groups.pop();
            cursors.pop();
        }
    }

    private List<Object> group() {
        return slots.computeIfAbsent(groups.peek(), k -> new ArrayList<>());
    }

    private Object next() {
        List<Object> group = group();
        int index = cursors.peek()[0]++;
        while (group.size() <= index) {
            group.add(fy0.a);
        }
        return group.get(index);
    }

    private boolean changed(Object value) {
        Object previous = next();
        group().set(cursors.peek()[0] - 1, value);
        return !Objects.equals(previous, value);
    }

    public boolean e(long value) {
        return changed(value);
    }

    public boolean c(float value) {
        return changed(value);
    }

    public Object L() {
        return next();
    }

    public void g0(Object value) {
        group().set(cursors.peek()[0] - 1, value);
    }

    /** The composer's own stack of source information, outermost first. */
    public List<Object> E() {
        return new ArrayList<>(groups);
    }
}
