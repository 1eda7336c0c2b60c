/*
 * Tree node that computes its subtree size once and caches it in cachedSize, where -1 means not
 * yet computed. After the size is computed, the left child is frozen so the cache cannot go stale.
 */
package unnamed;

public final class SizedTreeNode extends ValueTreeNode {
    public int cachedSize;

    public SizedTreeNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
        this.cachedSize = -1;
    }

    @Override
    public final ValueTreeNode copy(Object newKey, Object newValue, TreeNode newLeft, TreeNode newRight) {
        // Null arguments mean keep the current field, so copy cannot clear a child. The new node
        // starts with an empty cache.
        if (newKey == null) {
            newKey = this.key;
        }
        if (newValue == null) {
            newValue = this.value;
        }
        if (newLeft == null) {
            newLeft = this.left;
        }
        if (newRight == null) {
            newRight = this.right;
        }
        return new SizedTreeNode(newKey, newValue, newLeft, newRight);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int getHeight() {
        return 2;
    }

    @Override
    public final void setLeft(ValueTreeNode node) {
        if (this.cachedSize == -1) {
            this.left = node;
        } else {
            CoroutineErrors.fail("Can't set left after using size");
        }
    }

    @Override
    public final int size() {
        if (this.cachedSize != -1) {
            return this.cachedSize;
        }
        // Recurses into both children once. For example, left size 2 and right size 0 give 3,
        // which later calls return without recursing.
        this.cachedSize = this.left.size() + 1 + this.right.size();
        return this.cachedSize;
    }
}
