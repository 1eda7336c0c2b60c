package unnamed;

import java.util.List;

/**
 * The variation settings of a font.
 */
public final class FontVariations {
    public final List settings;

    public FontVariations(List settings) {
        this.settings = settings;
    }
}
