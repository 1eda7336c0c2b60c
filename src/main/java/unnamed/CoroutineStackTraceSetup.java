/*
 * Class initialization builds a synthetic coroutine stack frame marker and resolves two class
 * names, falling back to fixed names when the reflective lookup throws.
 */
package unnamed;

public abstract class CoroutineStackTraceSetup {
    public static final int DEBUG_MODE;

    static {
        DEBUG_MODE = 0;
        // The Exception is created only to read its top stack frame, which supplies the file name
        // and line number for the synthetic frame.
        Throwable probe = new Exception();
        String simpleName = AndroidApiLevel.class.getSimpleName();
        StackTraceElement element = probe.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());

        // Class names with fallbacks for when they cannot be resolved
        Object baseName;
        // A lookup failure is wrapped in ResultFailure so exceptionOrNull can detect it; then the
        // fixed name below is used in place of the lookup result.
        try {
            baseName = ContinuationImplBase.class.getCanonicalName();
        } catch (Throwable e) {
            baseName = new ResultFailure(e);
        }
        String baseContinuationClass = (String) (ResultUtils.exceptionOrNull(baseName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseName);

        Object recoveryName;
        try {
            // Same fallback pattern as above, using this class's own canonical name.
            recoveryName = CoroutineStackTraceSetup.class.getCanonicalName();
        } catch (Throwable e) {
            recoveryName = new ResultFailure(e);
        }
        String recoveryClass = (String) (ResultUtils.exceptionOrNull(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
