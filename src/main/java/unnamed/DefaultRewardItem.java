/*
 * Constant RewardItem: getAmount always returns one and getType always returns the same fixed
 * literal.
 */
package unnamed;

public final class DefaultRewardItem implements RewardItem {
    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public final String getType() {
        return "";
    }
}
