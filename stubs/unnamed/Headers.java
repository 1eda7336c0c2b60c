package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for OkHttp 2's internal header list (not served under this name): names and values in order. */
public final class Headers {
    public final List<String[]> entries = new ArrayList<>();

    public void add(String name, String value) {
        entries.add(new String[]{name, value});
    }

    public void removeAll(String name) {
        entries.removeIf(entry -> entry[0].equalsIgnoreCase(name));
    }

    public String get(String name) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i)[0].equalsIgnoreCase(name)) return entries.get(i)[1];
        }
        return null;
    }
}
