/*
 * Final subclass of BannerViewBase that adds no members or behaviour of its own.
 */
package unnamed;

public final class BannerViewContainer extends BannerViewBase {
}
