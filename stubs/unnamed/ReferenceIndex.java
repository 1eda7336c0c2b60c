package unnamed;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): the document references of the live targets, by key and by target (both PersistentSets). */
public final class ReferenceIndex {
    public Object byKey = new PersistentSet();
    public Object byTarget = new PersistentSet();
}
