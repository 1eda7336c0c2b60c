// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the identity of a database: its
// project and its database name.
package unnamed;

public final class DatabaseIdentity {

    public final String projectId;
    public final String databaseName;

    public DatabaseIdentity(String projectId, String databaseName) {
        this.projectId = projectId;
        this.databaseName = databaseName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseIdentity && ((DatabaseIdentity) o).projectId.equals(projectId)
                && ((DatabaseIdentity) o).databaseName.equals(databaseName);
    }

    @Override
    public int hashCode() {
        return projectId.hashCode() * 31 + databaseName.hashCode();
    }
}
