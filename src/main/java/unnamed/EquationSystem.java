/*
 * createObjectVariable gives one variable per anchor: it is made on first request and the same one
 * is returned after that. addEquality keeps one value per variable, so a later call replaces the
 * earlier value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Variables for widget anchors and the fixed values set on them.
 */
public final class EquationSystem {
    public final Map<WidgetAnchor, Object> variables = new HashMap<>();
    public final Map<Object, Integer> values = new HashMap<>();

    public Object createObjectVariable(WidgetAnchor anchor) {
        Object variable = variables.get(anchor);
        if (variable == null) {
            variable = new Object();
            variables.put(anchor, variable);
        }
        return variable;
    }

    public void addEquality(Object variable, int value) {
        values.put(variable, value);
    }
}
