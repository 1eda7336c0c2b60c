package unnamed;

/** Stand-in for Kotlin's result check of a coroutine step (library internals, not served under this name): a failed result throws its exception. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
