package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Compose's Modifier under its shrunk name: the chain of decorations (background,
 * border) applied in order.
 */
public class ib4 {
    public final List<Object> elements;

    public ib4(List<Object> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    /** This chain followed by one more decoration. */
    public ib4 then(Object element) {
        List<Object> chain = new ArrayList<>(elements);
        chain.add(element);
        return new ib4(chain);
    }

    /** A background of color in shape. */
    public static final class Background {
        public final long color;
        public final zn5 shape;

        public Background(long color, zn5 shape) {
            this.color = color;
            this.shape = shape;
        }
    }

    /** A border of width (dp) and color along shape. */
    public static final class Border {
        public final float width;
        public final long color;
        public final zn5 shape;

        public Border(float width, long color, zn5 shape) {
            this.width = width;
            this.color = color;
            this.shape = shape;
        }
    }
}
