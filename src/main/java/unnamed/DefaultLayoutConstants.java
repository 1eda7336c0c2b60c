/*
 * Shared layout defaults: a margin taken from LayoutDimens and a fixed padding.
 */
package unnamed;

public abstract class DefaultLayoutConstants {
    public static final float defaultMargin = LayoutDimens.margin;
    public static final EdgePadding defaultPadding = new EdgePadding(12f,0f,12f,0f);
}
