/*
 * A node variant holding a DataSource and a count, whose state is copied under the shared snapshot
 * lock.
 */
package unnamed;

public final class ClusterNode extends BaseNode {
    public DataSource data;
    public int count;

    public ClusterNode(long id, DataSource data) {
        super(id);
        this.data = data;
    }

    @Override
    public final void copyStateFrom(BaseNode sourceNode) {
        // Throws ClassCastException for any other BaseNode subtype. Both fields are written inside
        // one lock.
        ClusterNode cn = (ClusterNode) sourceNode;
        synchronized (SnapshotLocks.lock) {
            this.data = cn.data;
            this.count = cn.count;
        }
    }

    @Override
    public final BaseNode cloneWithId(long id) {
        // The clone shares the DataSource reference, and its count starts at 0.
        return new ClusterNode(id, data);
    }
}
