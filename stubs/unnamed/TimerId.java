package unnamed;

/** Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the kinds of timers a work queue runs. */
public enum TimerId {
    HEALTH_CHECK_TIMEOUT
}
