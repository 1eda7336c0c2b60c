package unnamed;

/** Stand-in for Firestore's overlay migration task (obfuscated library internals, not served): the database it runs on. */
public final class cz1 {
    public final Object database;

    public cz1(Object database) {
        this.database = database;
    }
}
